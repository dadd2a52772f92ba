/*
 * Stand-in for com.luck.picture.lib.config.PictureConfig of LuckSiege's PictureSelector (2.x API),
 * which no registry serves: the selection modes, the default request code, and the extras the
 * picker screen is started with and answers with.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;

    /** The chosen files (ArrayList of LocalMedia) in the picker's result. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    public static final String EXTRA_CHOOSE_MODE = "extra_choose_mode";
    public static final String EXTRA_THEME = "extra_theme";
    public static final String EXTRA_MAX_SELECT = "extra_max_select";
    public static final String EXTRA_MIN_SELECT = "extra_min_select";
    public static final String EXTRA_SPAN_COUNT = "extra_span_count";
    public static final String EXTRA_SELECTION_MODE = "extra_selection_mode";
    public static final String EXTRA_GIF = "extra_gif";
    public static final String EXTRA_SELECTED = "extra_selected";
    public static final String EXTRA_PREVIEW_MODE = "extra_preview_mode";
    public static final String EXTRA_POSITION = "extra_position";
    public static final String EXTRA_PATH = "extra_path";

    private PictureConfig() {
    }
}
