/*
 * Holds the fixed catalog of profession pictures as five ordered groups and maps between a
 * drawable and its (group, index) place. The constructor builds every entry once. getImageIds
 * turns one group into a list of drawable ids, and findPosition goes the other way, so both depend
 * on the same order of groups and entries. HelpItemClickListener sends these indices back as
 * imgset and imgnum.
 */
package com.evrivio.genericxymirror;

import android.graphics.Point;

import com.evrivio.myprofessioncamera.R;

import java.util.ArrayList;

/**
 * Each instance fills its own groups list in its constructor; no state is shared between
 * instances.
 */
public class ProfessionCatalog {
    /**
     * Raw list whose elements are ProfessionEntry arrays, one per group; the position in the list
     * is the group number, and both lookups cast elements back, so storing anything else makes
     * those casts throw ClassCastException.
     */
    public ArrayList groups = new ArrayList();

    /**
     * Each entry is given the catalog under construction, its numeric arguments and a drawable
     * resource id; this class reads back only drawableId, so the numbers pass through untouched.
     */
    ProfessionCatalog() {
        // Group 0 holds 23 entries; an entry's place in this array is its index in findPosition
        // results and in getImageIds output, so reordering lines changes which picture an index
        // names.
        ProfessionEntry group1[] = {
                new ProfessionEntry(this, 0, 0.05f, 0.85f, 1.05f, 0.5f, 0, 0, R.drawable.prof_astronaut_10),
                new ProfessionEntry(this, 0, 0.10f, 0.90f, 1.10f, 0.5f, 0, 0, R.drawable.prof_astronaut_12),
                new ProfessionEntry(this, 0, 0.18f, 1.00f, 1.31f, 0.5f, 0, 0, R.drawable.prof_astronaut_14),
                new ProfessionEntry(this, -0.02f, 0.07f, 1.05f, 1.09f, 0.5f, 0, 0, R.drawable.prof_astronaut_cartoon_10),
                new ProfessionEntry(this, 0, 0.08f, 0.95f, 0.99f, 0.5f, 0, 0, R.drawable.prof_astronaut_cartoon_12),
                new ProfessionEntry(this, 0, 0.20f, 0.90f, 1.25f, 0.5f, 0, 0, R.drawable.prof_pilot_10),
                new ProfessionEntry(this, 0.02f, 0.08f, 0.91f, 1.05f, 0.5f, 0, 0, R.drawable.prof_pilot_12),
                new ProfessionEntry(this, -0.13f, 0.21f, 1.05f, 1.31f, 0.5f, 0, 0, R.drawable.prof_pilot_14),
                new ProfessionEntry(this, 0, 0.20f, 0.82f, 1.34f, 0.5f, 0, 0, R.drawable.prof_pilot_16),
                new ProfessionEntry(this, 0.130f, 0.06f, 1.0f, 1.1f, 0.5f, 0, 0, R.drawable.prof_pilot_18),
                new ProfessionEntry(this, 0.06f, 0.40f, 1.0f, 2.0f, 0.5f, 0, 0, R.drawable.prof_pilot_20),
                new ProfessionEntry(this, -0.15f, 0.29f, 1.2f, 1.4f, 0.5f, 0, 0, R.drawable.prof_pilot_old_10),
                new ProfessionEntry(this, -0.01f, 0.05f, 0.9f, 0.99f, 0.5f, 0, 0, R.drawable.prof_pilot_old_cartoon_10),
                new ProfessionEntry(this, 0.01f, -0.27f, 0.48f, 0.42f, 0.5f, 0, 0, R.drawable.prof_stevardess_10),
                new ProfessionEntry(this, -0.07f, -0.3f, 0.48f, 0.44f, 0.5f, 0, 0, R.drawable.prof_stevardess_12),
                new ProfessionEntry(this, -0f, 0.3f, 1.2f, 1.6f, 0.5f, 0, 0, R.drawable.prof_diver_cartoon_10),
                new ProfessionEntry(this, -0f, -0.25f, 0.76f, 0.43f, 0.5f, 0, 0, R.drawable.prof_sailor_30),
                new ProfessionEntry(this, -0f, -0.3f, 0.9f, 0.56f, 0.5f, 0, 0, R.drawable.prof_sailor_32),
                new ProfessionEntry(this, 0.10f, -0.11f, 0.94f, 0.81f, 0.5f, 0, 0, R.drawable.prof_sailor_34),
                new ProfessionEntry(this, -0.09f, -0.37f, 0.7f, 0.4f, 0.5f, 0, 0, R.drawable.prof_sailor_cartoon_10),
                new ProfessionEntry(this, -0.05f, -0.34f, .51f, .39f, .5f, 0, 0, R.drawable.prof_sailor_cartoon_12),
                new ProfessionEntry(this, .05f, -.2f, .82f, .57f, .5f, 0, 0, R.drawable.prof_sailor_cartoon_14),
                new ProfessionEntry(this, -.1f, -.3f, .57f, .41f, .5f, 0, 0, R.drawable.prof_sailor_cartoon_16),
        };
        // Adding groups in this order fixes their numbers 0 to 4; inserting a group earlier would
        // shift the number of every later group.
        groups.add(group1);

        // Group 1, with 11 entries.
        ProfessionEntry group2[] = {
                new ProfessionEntry(this, .01f, -.18f, .88f, .79f, .5f, 0, 0, R.drawable.prof_fireman_10),
                new ProfessionEntry(this, -.01f, -.11f, .85f, .75f, .5f, 0, 0, R.drawable.prof_fireman_12),
                new ProfessionEntry(this, .01f, .15f, .92f, 1.3f, .5f, 0, 0, R.drawable.prof_fireman_50),
                new ProfessionEntry(this, -0f, -.260f, 1.00f, .50f, 0.5f, 0, 0, R.drawable.prof_fireman_cartoon_10),
                new ProfessionEntry(this, .056f, -.30f, 1.18f, .50f, 0.5f, 0, 0, R.drawable.prof_fireman_cartoon_12),
                new ProfessionEntry(this, .02f, -.33f, 1.00f, .61f, 0.5f, 0, 0, R.drawable.prof_fireman_cartoon_14),
                new ProfessionEntry(this, -0f, -.19f, .72f, .58f, .5f, 0, 0, R.drawable.prof_police_20),
                new ProfessionEntry(this, 0f, -.24f, .64f, .41f, .5f, 0, 0, R.drawable.prof_police_cartoon_10),
                new ProfessionEntry(this, -0f, -.29f, 1.20f, .51f, .5f, 0, 0, R.drawable.prof_sheriff_12),
                new ProfessionEntry(this, .01f, -.22f, .65f, .56f, .5f, 0, 0, R.drawable.prof_postman_cartoon_10),
                new ProfessionEntry(this, -.02f, -.25f, .57f, .38f, .5f, 0, 0, R.drawable.prof_postman_cartoon_12),
        };
        groups.add(group2);

        // Group 2, with 14 entries; for example prof_doctor_10 sits at index 3, so findPosition
        // returns (2, 3) for it.
        ProfessionEntry group3[] = {
                new ProfessionEntry(this, -.08f, -.3f, .50f, .475f, .5f, 0, 0, R.drawable.prof_nurse_cartoon_10),
                new ProfessionEntry(this, -.008f, -.22f, .50f, .32f, .5f, 0, 0, R.drawable.prof_nurse_cartoon_12),
                new ProfessionEntry(this, 0f, -.30f, .58f, .30f, .5f, 0, 0, R.drawable.prof_nurse_cartoon_14),
                new ProfessionEntry(this, -.008f, -.20f, .55f, .45f, .5f, 0, 0, R.drawable.prof_doctor_10),
                new ProfessionEntry(this, -.008f, -.0f, .687f, .87f, .4f, 0, 0, R.drawable.prof_doctor_cartoon_12),
                new ProfessionEntry(this, -.01f, -.20f, .71f, .56f, .5f, 0, 0, R.drawable.prof_judge_12),
                new ProfessionEntry(this, .02f, .30f, 1.21f, 1.65f, .5f, 0, 0, R.drawable.prof_judge_10),
                new ProfessionEntry(this, .02f, .250f, .88f, 1.350f, .5f, 0, 0, R.drawable.prof_judge_14),
                new ProfessionEntry(this, .01f, .24f, .80f, 1.45f, .5f, 0, 0, R.drawable.prof_judge_16),
                new ProfessionEntry(this, .01f, .08f, .95f, 1.1f, .5f, 0, 0, R.drawable.prof_judge_old_10),
                new ProfessionEntry(this, -0.01f, -0.05f, 0.82f, 0.96f, 0.5f, 0, 0, R.drawable.prof_judge_cartoon_10),
                new ProfessionEntry(this, 0.00f, -0.43f, 0.68f, 0.82f, 0.5f, 0, 0, R.drawable.prof_king_10),
                new ProfessionEntry(this, 0.00f, -0.25f, 0.83f, 0.59f, 0.5f, 0, 0, R.drawable.prof_detective_10),
                new ProfessionEntry(this, 0.00f, -0.10f, 0.88f, 0.82f, 0.5f, 0, 0, R.drawable.prof_detective_20),
        };
        groups.add(group3);

        // Group 3, with 18 entries.
        ProfessionEntry group4[] = {
                new ProfessionEntry(this, -0f, -0.30f, 0.67f, 0.42f, .5f, 0, 0, R.drawable.prof_chef_20),
                new ProfessionEntry(this, -0f, -0.48f, 0.65f, 0.670f, .5f, 0, 0, R.drawable.prof_chef_cartoon_12),
                new ProfessionEntry(this, -0f, -0.40f, 0.48f, 0.56f, .5f, 0, 0, R.drawable.prof_chef_cartoon_14),
                new ProfessionEntry(this, -0.08f, -0.430f, 0.60f, 0.60f, .5f, 0, 0, R.drawable.prof_chef_cartoon_16),
                new ProfessionEntry(this, -0f, -0.4f, 0.87f, 0.687f, .5f, 0, 0, R.drawable.prof_chef_cartoon_18),
                new ProfessionEntry(this, -0.010f, -0.40f, 0.80f, 0.56f, .5f, 0, 0, R.drawable.prof_chef_cartoon_20),
                new ProfessionEntry(this, -0.060f, -0.35f, 0.95f, 0.56f, .5f, 0, 0, R.drawable.prof_chef_cartoon_22),
                new ProfessionEntry(this, -0f, -0.21f, 0.88f, 1.07f, .5f, 0, 0, R.drawable.prof_chef_cartoon_24),
                new ProfessionEntry(this, -.051f, -0f, .74f, 1.0f, .5f, 0, 0, R.drawable.prof_bellboy_10),
                new ProfessionEntry(this, .01f, -.3f, .50f, .45f, .5f, 0, 0, R.drawable.prof_bellboy_12),
                new ProfessionEntry(this, -.03f, -.25f, .54f, .410f, .5f, 0, 0, R.drawable.prof_bellboy_14),
                new ProfessionEntry(this, -0f, -.3f, .50f, .43f, .5f, 0, 0, R.drawable.prof_bellboy_16),
                new ProfessionEntry(this, 0f, -.3f, .50f, .34f, .5f, 0, 0, R.drawable.prof_bellboy_18),
                new ProfessionEntry(this, 0f, .01f, .60f, .87f, .5f, 0, 0, R.drawable.prof_bellboy_cartoon_10),
                new ProfessionEntry(this, .02f, -.25f, .76f, .47f, .5f, 0, 0, R.drawable.prof_painter_10),
                new ProfessionEntry(this, .030f, -.26f, .67f, .38f, .5f, 0, 0, R.drawable.prof_painter_12),
                new ProfessionEntry(this, -0.02f, -0.25f, 0.57f, 0.38f, 0.5f, 0, 0, R.drawable.prof_painter_cartoon_10),
                new ProfessionEntry(this, -.09f, -.190f, .76f, .55f, .5f, 0, 0, R.drawable.prof_painter_cartoon_12),
        };
        groups.add(group4);

        // Group 4, with 13 entries, the last group added.
        ProfessionEntry group5[] = {
                new ProfessionEntry(this, -0f, -.220f, 0.80f, 0.43f, .5f, 0, 0, R.drawable.prof_worker_cartoon_12),
                new ProfessionEntry(this, -.02f, -0f, .89f, 1.0f, .5f, 0, 0, R.drawable.prof_worker_cartoon_14),
                new ProfessionEntry(this, 0f, -.30f, .68f, .58f, .4f, 0, 0, R.drawable.prof_worker_cartoon_16),
                new ProfessionEntry(this, -0.00f, -.300f, 0.70f, 0.630f, 0.5f, 0, 0, R.drawable.prof_worker_cartoon_18),
                new ProfessionEntry(this, 0f, -.26f, .70f, .51f, .5f, 0, 0, R.drawable.prof_worker_cartoon_20),
                new ProfessionEntry(this, -.01f, -.28f, .687f, .60f, .5f, 0, 0, R.drawable.prof_worker_cartoon_22),
                new ProfessionEntry(this, 0f, -0f, .86f, 1.09f, .5f, 0, 0, R.drawable.prof_various_cartoon_10),
                new ProfessionEntry(this, 0f, 0f, .80f, 1.0f, .5f, 0, 0, R.drawable.prof_sports_cartoon_10),
                new ProfessionEntry(this, -0f, -0f, .92f, 1.040f, .5f, 0, 0, R.drawable.prof_sports_cartoon_20),
                new ProfessionEntry(this, 0f, -.050f, .85f, 1.10f, .5f, 0, 0, R.drawable.prof_horse_rider_10),
                new ProfessionEntry(this, .08f, -.1f, 1.15f, 1.65f, .5f, 0, 0, R.drawable.prof_magician_cartoon_12),
                new ProfessionEntry(this, 0f, -.45f, .89f, .90f, .5f, 0, 0, R.drawable.prof_magician_cartoon_16),
                new ProfessionEntry(this, 0f, -.050f, .73f, .67f, .5f, 0, 0, R.drawable.prof_receptionist_cartoon_10),
        };
        // After this the list holds five groups, so getGroupCount returns 5 unless the public list
        // is changed later.
        groups.add(group5);
    }


    /**
     * Valid group arguments for getImageIds run from 0 up to this count minus one.
     */
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * group must be between 0 and getGroupCount() - 1, or groups.get throws IndexOutOfBoundsException.
     * The array is rebuilt on each call.
     */
    public Integer[] getImageIds(int group) {
        // The cast relies on the list holding only ProfessionEntry arrays.
        ProfessionEntry entries[] = (ProfessionEntry[]) groups.get(group);
        Integer ids[] = new Integer[entries.length];
        for (int i = 0; i < entries.length; i++) {
            // Each int drawableId is boxed into an Integer; an empty group would give an empty
            // array.
            ids[i] = entries[i].drawableId;
        }
        return ids;
    }

    // Returns (group, index) of the entry with the given drawable, or (0, 0) if none matches.
    public Point findPosition(int drawableId) {
        // Groups and entries are scanned in order, so if one drawable appeared twice, its first
        // place would win.
        for (int group = 0; group < groups.size(); group++) {
            ProfessionEntry entries[] = (ProfessionEntry[]) groups.get(group);
            for (int i = 0; i < entries.length; i++) {
                if (entries[i].drawableId == drawableId) {
                    // Example: prof_fireman_50 is the third entry of the second group, giving (1,
                    // 2).
                    return new Point(group, i);
                }
            }
        }
        // Reached only when no entry matches; since (0, 0) is also the place of prof_astronaut_10,
        // callers see the same result for a miss as for that entry.
        return new Point(0, 0);
    }

}
