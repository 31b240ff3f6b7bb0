/*
 * Builds a ColorStateList from a resource id: a plain color value becomes a single-color list, and
 * an XML color file is parsed item by item into parallel state and color lists. getColorStateList
 * moves the parser onto the root tag, parseColorSelector checks that it is a selector, and
 * parseItems walks its direct item children, resolving color references through ResourceColorUtils
 * and applying any alpha multiplier. Parse and I/O errors are caught and printed, and the caller
 * then gets null.
 */
package com.drarotra.passenger.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import androidx.core.graphics.ColorUtils;

import java.io.IOException;
import java.util.LinkedList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析ColorStateList的简单工具类。
 *
 */
public class ColorStateListParser {

    static ColorStateList getColorStateList(Context context, int id) {
        // Non-positive ids give null without touching resources.
        if (id <= 0) {
            return null;
        }

        TypedValue value = new TypedValue();
        Resources resources = context.getResources();
        // resolveRefs is true, so a reference chain is followed to its final value before the type
        // is checked.
        resources.getValue(id, value, true);

        // 如果是color的id(包含sdk 和 app资源) 直接返回
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return ColorStateList.valueOf(ResourceColorUtils.getColor(context, value.resourceId));
        }

        // For a file-backed resource the value string holds its path in the package; paths not
        // ending in xml leave the result null.
        String file = value.string.toString();
        ColorStateList stateList = null;
        try {
            // 只处理xml格式的颜色资源
            if (file.endsWith("xml")) {
                XmlResourceParser parser = context.getResources().getAssets()
                        .openXmlResourceParser(value.assetCookie, file);
                // The attribute set reads through the parser, so it reflects whichever tag the
                // parser currently sits on.
                AttributeSet attrs = Xml.asAttributeSet(parser);

                int type;
                // Skips the prolog up to the root element; a document with no element throws, and
                // that is caught below.
                while ((type = parser.next()) != XmlPullParser.START_TAG &&
                        type != XmlPullParser.END_DOCUMENT) {
                    // Empty block;
                }
                if (type != XmlPullParser.START_TAG) {
                    throw new XmlPullParserException("No start tag found");
                }

                stateList = parseColorSelector(context, parser, attrs);
                parser.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return stateList;
    }

    /**
     * 解析selector元素
     *
     * @param parser xml 解析器
     * @param attrs  The set of attributes containing color information.
     * @return A new tint.
     * @throws XmlPullParserException
     * @throws IOException
     */
    static ColorStateList parseColorSelector(Context context, XmlPullParser parser,
                                                   AttributeSet attrs) throws
            XmlPullParserException, IOException {
        final String rootTag = parser.getName();
        if (!rootTag.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() +
                    ": invalid color state list tag " + rootTag);
        }
        return parseItems(context, parser, attrs);
    }

    /**
     * 提取item的状态集合，忽略color和alpha属性
     */
    protected static int[] extractStateSet(AttributeSet attrs) {
        final int count = attrs.getAttributeCount();
        int[] states = new int[count];
        int i = 0;
        for (int j = 0; j < count; j++) {
            final int stateResId = attrs.getAttributeNameResource(j);
            // Attributes without a resource id are skipped, and color and alpha describe the
            // item's value rather than a state.
            if ((stateResId != 0)&&(stateResId != android.R.attr.color)&&(stateResId != android.R.attr.alpha)) {
                final boolean enabled = attrs.getAttributeBooleanValue(j, false);
                // A true state stores its id and a false one the negated id, so state_pressed=true
                // with state_enabled=false yields {pressed, -enabled}.
                states[i++] = enabled ? stateResId : -stateResId;
            }
        }
        return StateSet.trimStateSet(states, i);
    }

    static ColorStateList parseItems(Context context,XmlPullParser parser, AttributeSet attrs)
            throws IOException , XmlPullParserException {

        // Items must sit exactly one level below selector: deeper start tags are skipped, and the
        // loop ends at the end tag that brings depth below this level, or at end of document.
        final int innerDepth = parser.getDepth() + 1;

        LinkedList<Integer> colorList = new LinkedList<>();
        LinkedList<int[]> stateSetList = new LinkedList<>();
        // 解析所有item
        int type;
        int depth;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && ((depth = parser.getDepth()) >= innerDepth
                || type != XmlPullParser.END_TAG)) {
            if (type != XmlPullParser.START_TAG || depth > innerDepth || !parser.getName().equals("item")) {
                continue;
            }

            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.color});
            // 0xFFFF00FF serves as a "no resource reference" sentinel: a reference is resolved
            // through ResourceColorUtils, otherwise the literal color is read with the same
            // default.
            int mColor = a.getResourceId(0, 0xFFFF00FF);
            if (mColor != 0xFFFF00FF) {
                // 有可能为资源
                mColor = ResourceColorUtils.getColor(context, mColor);
            } else {
                mColor = a.getColor(0, 0xFFFF00FF);
            }
            a.recycle();

            a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.alpha});
            float mAlphaMod = a.getFloat(0, 1.0f);
            a.recycle();

            // alpha scales the color's own alpha: 128 with 0.5 becomes round(64.0) = 64.
            if (mAlphaMod != 1.0f) {
                final int baseAlpha = Color.alpha(mColor);
                final int alpha = Math.round(baseAlpha * mAlphaMod);
                mColor = ColorUtils.setAlphaComponent(mColor, alpha);
            }
            colorList.add(mColor);

            final int[] stateSet = extractStateSet(attrs);
            // Both lists grow once per item, so index i of one matches index i of the other.
            stateSetList.add(stateSet);
        }
        // A selector with no items gives null. ColorStateList uses the first matching state set,
        // so an item with no states matches everything and hides any items after it.
        if (stateSetList.size()>0 && stateSetList.size() == colorList.size()) {
            int[] colorArr = new int[colorList.size()];
            for (int i=0;i<colorList.size();i++){
                colorArr[i] = colorList.get(i);
            }
            int[][] states = stateSetList.toArray(new int[stateSetList.size()][]);
            return new ColorStateList(states, colorArr);
        }
        return null;
    }

}
