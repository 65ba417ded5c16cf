/*
 * Holds two drawable resource ids as fixed integer constants.
 */
package com.evrivio.ids;

public final class DrawableIds {
    public static final int ic_eucookieinfo = 2130837796;
    public static final int style_background_control_panel_round = 2130837906;
}
