/*
 * Groups attribute identifiers into the arrays that a custom view passes to
 * Context.obtainStyledAttributes, and gives the position of each attribute in those arrays. A view
 * reads a value by passing the matching index, such as ShadowLayout_hl_shadowColor, to the
 * returned TypedArray. That TypedArray orders its entries like the array it was built from.
 */
package com.lihang;

public final class R$styleable {
    /**
     * Each ShadowLayout_ index equals its attribute's position in the ShadowLayout array. For
     * example, ShadowLayout_hl_shadowColor is 13, and element 13 of the array is
     * R$attr.hl_shadowColor. Reordering either side without the other makes reads return the wrong
     * attribute.
     */
    public static int ShadowLayout_clickable = 0;
    public static int ShadowLayout_hl_angle = 1;
    public static int ShadowLayout_hl_bindTextView = 2;
    public static int ShadowLayout_hl_centerColor = 3;
    public static int ShadowLayout_hl_cornerRadius = 4;
    public static int ShadowLayout_hl_cornerRadius_leftBottom = 5;
    public static int ShadowLayout_hl_cornerRadius_leftTop = 6;
    public static int ShadowLayout_hl_cornerRadius_rightBottom = 7;
    public static int ShadowLayout_hl_cornerRadius_rightTop = 8;
    public static int ShadowLayout_hl_endColor = 9;
    public static int ShadowLayout_hl_layoutBackground = 10;
    public static int ShadowLayout_hl_layoutBackground_clickFalse = 11;
    public static int ShadowLayout_hl_layoutBackground_true = 12;
    public static int ShadowLayout_hl_shadowColor = 13;
    public static int ShadowLayout_hl_shadowHidden = 14;
    public static int ShadowLayout_hl_shadowHiddenBottom = 15;
    public static int ShadowLayout_hl_shadowHiddenLeft = 16;
    public static int ShadowLayout_hl_shadowHiddenRight = 17;
    public static int ShadowLayout_hl_shadowHiddenTop = 18;
    public static int ShadowLayout_hl_shadowLimit = 19;
    public static int ShadowLayout_hl_shadowOffsetX = 20;
    public static int ShadowLayout_hl_shadowOffsetY = 21;
    public static int ShadowLayout_hl_shadowSymmetry = 22;
    public static int ShadowLayout_hl_shapeMode = 23;
    public static int ShadowLayout_hl_startColor = 24;
    public static int ShadowLayout_hl_strokeColor = 25;
    public static int ShadowLayout_hl_strokeColor_true = 26;
    public static int ShadowLayout_hl_strokeWith = 27;
    public static int ShadowLayout_hl_stroke_dashGap = 28;
    public static int ShadowLayout_hl_stroke_dashWidth = 29;
    public static int ShadowLayout_hl_text = 30;
    public static int ShadowLayout_hl_textColor = 31;
    public static int ShadowLayout_hl_textColor_true = 32;
    public static int ShadowLayout_hl_text_true = 33;
    /**
     * SmartLoadingView_ indices restart at 0 and overlap the ShadowLayout ones, so an index only
     * has meaning together with its own array. Index 0 is clickable for ShadowLayout but
     * hl_animaled_background here.
     */
    public static int SmartLoadingView_hl_animaled_background = 0;
    public static int SmartLoadingView_hl_animaled_text = 1;
    public static int SmartLoadingView_hl_animaled_textColor = 2;
    public static int SmartLoadingView_hl_button_type = 3;
    public static int SmartLoadingView_hl_corners_radius = 4;
    public static int SmartLoadingView_hl_ellipsize = 5;
    public static int SmartLoadingView_hl_ellipsize_speed = 6;
    public static int SmartLoadingView_hl_unEnabled_background = 7;
    /**
     * The two arrays hold 34 and 8 entries. Together they cover all 42 identifiers in R$attr with
     * none shared, and each array lists its entries in ascending identifier order.
     */
    public static int[] ShadowLayout = {R$attr.clickable, R$attr.hl_angle, R$attr.hl_bindTextView, R$attr.hl_centerColor, R$attr.hl_cornerRadius, R$attr.hl_cornerRadius_leftBottom, R$attr.hl_cornerRadius_leftTop, R$attr.hl_cornerRadius_rightBottom, R$attr.hl_cornerRadius_rightTop, R$attr.hl_endColor, R$attr.hl_layoutBackground, R$attr.hl_layoutBackground_clickFalse, R$attr.hl_layoutBackground_true, R$attr.hl_shadowColor, R$attr.hl_shadowHidden, R$attr.hl_shadowHiddenBottom, R$attr.hl_shadowHiddenLeft, R$attr.hl_shadowHiddenRight, R$attr.hl_shadowHiddenTop, R$attr.hl_shadowLimit, R$attr.hl_shadowOffsetX, R$attr.hl_shadowOffsetY, R$attr.hl_shadowSymmetry, R$attr.hl_shapeMode, R$attr.hl_startColor, R$attr.hl_strokeColor, R$attr.hl_strokeColor_true, R$attr.hl_strokeWith, R$attr.hl_stroke_dashGap, R$attr.hl_stroke_dashWidth, R$attr.hl_text, R$attr.hl_textColor, R$attr.hl_textColor_true, R$attr.hl_text_true};
        /**
         * Its eight entries match indices 0 through 7 above. For example, index 4,
         * SmartLoadingView_hl_corners_radius, selects R$attr.hl_corners_radius.
         */
        public static int[] SmartLoadingView = {R$attr.hl_animaled_background, R$attr.hl_animaled_text, R$attr.hl_animaled_textColor, R$attr.hl_button_type, R$attr.hl_corners_radius, R$attr.hl_ellipsize, R$attr.hl_ellipsize_speed, R$attr.hl_unEnabled_background};

    private R$styleable() {
    }
}
