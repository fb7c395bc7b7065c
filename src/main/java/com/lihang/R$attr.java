/*
 * Maps each custom view attribute name to an integer resource identifier, so code can refer to an
 * attribute through a field instead of a raw number. The ShadowLayout and SmartLoadingView arrays
 * in R$styleable are built from these fields, and the index constants there point back into those
 * arrays.
 */
package com.lihang;

public final class R$attr {
    /**
     * These fields are static but not final, so they are not compile-time constants. A switch on
     * an attribute identifier cannot use them as case labels and must compare values with if/else
     * instead. Each field is read at run time, not inlined into the code that uses it.
     */
    public static int clickable = 2130968879;
    public static int hl_angle = 2130969275;
    public static int hl_animaled_background = 2130969276;
    public static int hl_animaled_text = 2130969277;
    public static int hl_animaled_textColor = 2130969278;
    public static int hl_bindTextView = 2130969279;
    public static int hl_button_type = 2130969280;
    public static int hl_centerColor = 2130969281;
    public static int hl_cornerRadius = 2130969282;
    public static int hl_cornerRadius_leftBottom = 2130969283;
    public static int hl_cornerRadius_leftTop = 2130969284;
    public static int hl_cornerRadius_rightBottom = 2130969285;
    public static int hl_cornerRadius_rightTop = 2130969286;
    public static int hl_corners_radius = 2130969287;
    public static int hl_ellipsize = 2130969288;
    public static int hl_ellipsize_speed = 2130969289;
    public static int hl_endColor = 2130969290;
    public static int hl_layoutBackground = 2130969291;
    public static int hl_layoutBackground_clickFalse = 2130969292;
    public static int hl_layoutBackground_true = 2130969293;
    public static int hl_shadowColor = 2130969294;
    public static int hl_shadowHidden = 2130969295;
    public static int hl_shadowHiddenBottom = 2130969296;
    public static int hl_shadowHiddenLeft = 2130969297;
    public static int hl_shadowHiddenRight = 2130969298;
    public static int hl_shadowHiddenTop = 2130969299;
    public static int hl_shadowLimit = 2130969300;
    public static int hl_shadowOffsetX = 2130969301;
    public static int hl_shadowOffsetY = 2130969302;
    public static int hl_shadowSymmetry = 2130969303;
    public static int hl_shapeMode = 2130969304;
    public static int hl_startColor = 2130969305;
    public static int hl_strokeColor = 2130969306;
    public static int hl_strokeColor_true = 2130969307;
    public static int hl_strokeWith = 2130969308;
    public static int hl_stroke_dashGap = 2130969309;
    public static int hl_stroke_dashWidth = 2130969310;
    public static int hl_text = 2130969311;
    public static int hl_textColor = 2130969312;
    public static int hl_textColor_true = 2130969313;
    public static int hl_text_true = 2130969314;
    public static int hl_unEnabled_background = 2130969315;

    /**
     * The private constructor keeps the class from being instantiated, since it only holds static
     * identifiers.
     */
    private R$attr() {
    }
}
