/*
 * Turns drawable resource ids into Drawables: color values become a ColorDrawable, and XML files
 * are dispatched by root tag to subclasses that implement inflate for selector, shape and
 * layer-list, with any other root giving null. The static helpers each read one attribute from an
 * AttributeSet through obtainTypedArray and recycle the TypedArray before returning.
 * getDrawableAttr resolves drawable references by going back through getDrawable, so nested
 * references pass through the same dispatch. Parse and I/O errors in getDrawable are caught and
 * printed, leaving null.
 */
package com.drarotra.passenger.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import com.drarotra.passenger.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Drawable 解析相关工具类。
 *
 */
public  abstract class DrawableParser {
    public DrawableParser(){

    }

    /**
     * Called with the parser on the root tag and attrs reading through that same parser.
     */
    protected abstract Drawable inflate(Context context, XmlPullParser parser, AttributeSet attrs) throws IOException,
            XmlPullParserException;


    static Drawable getDrawable(Context context, int id) {

        // Non-positive ids give null without touching resources.
        if (id <= 0) {
            return null;
        }

        TypedValue value = new TypedValue();
        Resources resources = context.getResources();
        resources.getValue(id, value, true);

        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {

            // Color values skip parsing; the original id is what goes to ResourceColorUtils.
            return new ColorDrawable(ResourceColorUtils.getColor(context, id));
        }

        Drawable drawable = null;
        try {

            // value.string is null for values without a file path; those and non-xml paths give
            // null.
            if (value.string != null) {
                if (value.string.toString().endsWith("xml")) {
                    // getXml opens the compiled XML by resource id, not by asset cookie.
                    XmlResourceParser parser = resources.getXml(id);
                    AttributeSet attrs = Xml.asAttributeSet(parser);
                    int type;
                    // Advances past the prolog to the root element, throwing, and so returning
                    // null, if there is none.
                    while ((type = parser.next()) != XmlPullParser.START_TAG &&
                            type != XmlPullParser.END_DOCUMENT) {

                    }
                    if (type != XmlPullParser.START_TAG) {
                        throw new XmlPullParserException("No start tag found");
                    }
                    drawable = createDrawable(context,parser, attrs);
                    parser.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    static Drawable createDrawable(Context context, XmlPullParser parser, AttributeSet attrs) throws IOException, XmlPullParserException{

        String drawableName = parser.getName();

        DrawableParser parserImpl = null;
        // Unknown root tags leave parserImpl null, so null is returned; a fresh parser instance is
        // made on each call.
        switch (drawableName) {

            // 只处理 selector、shape 和 layer-list
            case "selector":
                parserImpl = new SelectorDrawableParser();
                break;

            case  "shape":
                parserImpl = new ShapeDrawableParser();
                break;

            case "layer-list":
                parserImpl = new LayerListDrawableParser();
                break;

            default:
                break;
        }

        Drawable drawable = null;
        if (parserImpl!=null){
            drawable = parserImpl.inflate(context,parser, attrs);
        }

        return  drawable;
    }

    /**
     * 工具方法，用于处理parser属性上的不同属性
     * **/
    static boolean getBooleanAttr(Context context, AttributeSet attrs, int attrResId, boolean defValue) {

        TypedArray a = obtainTypedArray(context.getResources(), context.getTheme(), attrs,
                new int[] {attrResId});
        boolean value = a.getBoolean(0, defValue);
        a.recycle();
        return value;
    }

    static int getColorAttr(Context context, AttributeSet attrs, int attrResId, int defValue) {

        TypedArray a = obtainTypedArray(context.getResources(), context.getTheme(), attrs,
                new int[] {attrResId});
        // A color resource reference is resolved through ResourceColorUtils; a literal color, or
        // defValue when the attribute is absent, goes through convertColor instead.
        int defId = a.getResourceId(0, 0);
        int value = defId != 0? ResourceColorUtils.getColor(context, defId) : ResourceColorUtils.convertColor(context, a.getColor(0, defValue));

        a.recycle();

        return value;
    }

    static ColorFilter getColorFilter(Context context, AttributeSet attrs, int attrColorResId, int attrTintModeResId) {
        final int color = getColorAttr(context, attrs, attrColorResId, Color.TRANSPARENT);
        // Transparent means no filter: an absent attribute and a literal fully transparent color
        // both give null. Otherwise the color is applied with the tint mode read from
        // attrTintModeResId.
        return color == Color.TRANSPARENT ? null : new PorterDuffColorFilter(color,
                getTintModeAttr(context, attrs, attrTintModeResId));
    }

    static float getDimensionAttr(Context context, AttributeSet attrs, int attrResId) {
        // Defaults to 0 when absent; getDimension converts units to pixels using the display
        // metrics.
        return getDimensionAttrWithDefault(context, attrs, attrResId, 0);
    }

    static float getDimensionAttrWithDefault(Context context, AttributeSet attrs, int attrResId, int defValue) {

        TypedArray a = obtainTypedArray(context.getResources(), context.getTheme(), attrs, new int[]{attrResId});
        float dimensionAttr = a.getDimension(0, defValue);
        a.recycle();
        return dimensionAttr;
    }

    static int getDimensionPixelOffsetAttr(Context context, AttributeSet attrs, int attrResId) {

        return getDimensionPixelOffsetAttrWithDefault(context, attrs, attrResId, 0);
    }

    static int getDimensionPixelOffsetAttrWithDefault(Context context, AttributeSet attrs, int attrResId,
                                                      int defValue) {

        TypedArray a = obtainTypedArray(context.getResources(), context.getTheme(), attrs, new int[]{attrResId});
        // getDimensionPixelOffset truncates to int, whereas getDimensionPixelSize below rounds and
        // keeps any non-zero size at least one pixel.
        int attr = a.getDimensionPixelOffset(0, defValue);
        a.recycle();
        return attr;
    }

    static int getDimensionPixelSizeAttr(Context context, AttributeSet attrs, int attrResId) {

        return getDimensionPixelSizeAttrWithDefault(context, attrs, attrResId, 0);
    }

    static int getDimensionPixelSizeAttrWithDefault(Context context, AttributeSet attrs, int attrResId,
                                                    int defValue) {

        TypedArray a = obtainTypedArray(context.getResources(), context.getTheme(), attrs, new int[]{attrResId});
        int dimensionPixelSizeAttr = a.getDimensionPixelSize(0, defValue);
        a.recycle();
        return dimensionPixelSizeAttr;
    }

    static Drawable getDrawableAttr(Context context, AttributeSet attrs, int attrResId) {

        TypedArray a = obtainTypedArray(context.getResources(), context.getTheme(), attrs, new int[]{attrResId});
        Drawable value = null;
        // Only resource references are handled; an inline value leaves defId at 0 and the result
        // null. This class's own getDrawable is tried first, and TypedArray.getDrawable is the
        // fallback for anything it cannot build.
        int defId = a.getResourceId(0, 0);
        if (defId != 0) {
            value = DrawableParser.getDrawable(context, defId);

            if (value == null) {
                value = a.getDrawable(0);
            }

        }
        a.recycle();
        return value;
    }

    static float getFloatAttr(Context context, AttributeSet attrs, int attrResId, float defValue) {
        TypedArray a = obtainTypedArray(context.getResources(), context.getTheme(), attrs,
                new int[] {attrResId});
        float value = a.getFloat(0, defValue);
        a.recycle();
        return value;
    }

    static boolean hasAttr(Context context, AttributeSet attrs, int attrResId) {
        TypedArray a = obtainTypedArray(context.getResources(), context.getTheme(), attrs,
                new int[] {attrResId});
        // True when attrs holds the attribute or, when a theme is given, the theme supplies it.
        boolean hasAttr = a.hasValue(0);
        a.recycle();
        return hasAttr;
    }

    static int getIntAttr(Context context, AttributeSet attrs, int attrResId, int defValue) {
        TypedArray a = obtainTypedArray(context.getResources(), context.getTheme(), attrs,
                new int[] {attrResId});
        int intAttr = a.getInt(0, defValue);
        a.recycle();
        return intAttr;
    }

    static int getResourceIdAttr(Context context, AttributeSet attrs, int attrResId, int defValue) {
        TypedArray a = obtainTypedArray(context.getResources(), context.getTheme(), attrs,
                new int[] {attrResId});
        int resourceId = a.getResourceId(0, defValue);
        a.recycle();
        return resourceId;
    }


    static  android.content.res.ColorStateList getColorStateListAttr(Context context, AttributeSet attrs, int attrResId){
        TypedArray a = obtainTypedArray(context.getResources(), context.getTheme(), attrs,  new int[] {attrResId});
        if(a.hasValue(0)){
            // A literal color here leaves defId at 0, and that 0 is what TintManager receives.
            int defId = a.getResourceId(0, 0);

            TintManager manager = TintManager.getInstance(context);
            ColorStateList parser =  manager.getColorStateList(defId);
            a.recycle();
            return  parser;
        }

        a.recycle();
        return  null;
    }


    static PorterDuff.Mode getTintModeAttr(Context context, AttributeSet attrs, int attrResId) {
        TypedArray a = obtainTypedArray(context.getResources(), context.getTheme(), attrs,
                new int[] {attrResId});
        // 0 when absent, which parseTintMode maps to the SRC_IN default.
        int mode = a.getInt(0, 0);
        a.recycle();
        return parseTintMode(mode, PorterDuff.Mode.SRC_IN);
    }

    /**
     * 解析Style属性相关
     */
    static  TypedArray obtainTypedArray(Resources res, Resources.Theme theme, AttributeSet set, int[] attrs){
        // Without a theme, theme attribute references in attrs stay unresolved; with one, no
        // default style attribute or style resource is applied.
        if(theme == null){
            return  res.obtainAttributes(set, attrs);
        }

        return theme.obtainStyledAttributes( set, attrs, 0, 0);
    }


    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        // Codes not listed fall back to defaultMode.
        switch (value) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                // Added in API 11
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ?
                        PorterDuff.Mode.valueOf("ADD") :
                        defaultMode;
            default:
                return defaultMode;
        }
    }

    /**
     * 解析元素当前状态位
     * **/
    protected int[] extractStateSet(AttributeSet attrs) {
        // For subclasses reading an item's state attributes: each kept attribute becomes its id if
        // true or its negated id if false, and the array is trimmed to the count kept.
        final int count = attrs.getAttributeCount();
        int[] states = new int[count];
        int i = 0;
        for (int j = 0; j < count; j++) {
            final int stateResId = attrs.getAttributeNameResource(j);
            // Scanning stops at the first attribute without a resource id, so any after it are
            // ignored; the ColorStateListParser version skips such attributes and goes on.
            if (stateResId == 0) {
                break;
            }

            // These attributes describe the item's content, id and tint, not a state.
            if (stateResId == android.R.attr.drawable ||
                    stateResId == android.R.attr.id ||
                    stateResId == R.attr.drawableTint ||
                    stateResId == R.attr.drawableTintMode) {
                continue;

            }


            final boolean enabled = attrs.getAttributeBooleanValue(j, false);
            states[i++] = enabled ? stateResId : -stateResId;
        }
        return StateSet.trimStateSet(states, i);
    }

}
