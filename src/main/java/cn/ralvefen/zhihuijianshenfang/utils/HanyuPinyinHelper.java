/*
 * Converts Chinese text to pinyin using a Properties table loaded from a raw resource. The table
 * is keyed by the uppercase hex code of each character, and each value is a comma-separated list
 * of readings. convert walks the string recursively, building one candidate in a shared buffer and
 * branching on every reading of a character that has several, so the result holds every
 * combination. The buffer, list and mode flag are instance state shared across calls, so the list
 * returned by one call is cleared and refilled by the next.
 */
package cn.ralvefen.zhihuijianshenfang.utils;

import android.content.Context;
import android.content.res.Resources;

import cn.ralvefen.zhihuijianshenfang.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Description 汉语/拼音工具类<br>
 */
public class HanyuPinyinHelper {
    private StringBuffer buffer = new StringBuffer();
    private List<String> list = new ArrayList<String>();
    private Properties p = new Properties();
    private boolean isSimple = false;

    public HanyuPinyinHelper(Context context) {
        init(context);
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        BufferedInputStream in = null;
        try {
            Resources resources = context.getResources();
            in = new BufferedInputStream(resources.openRawResource(R.raw.hanyu_pinyin));
            // If loading fails, the trace is printed and the table stays empty, so every lookup
            // finds nothing.
            p.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取汉字的所有拼音，找不到时返回null<br>
     */
    public String[] getHanyuPinyins(char ch) {
        int codePointOfChar = (int) ch;  //将字符转换成Unicode码点.
        // For example, the char 0x4E2D becomes the key "4E2D", which matches the table's uppercase
        // hex keys.
        String codepointHexStr = Integer.toHexString(codePointOfChar).toUpperCase();
        String pinyins = (String) p.get(codepointHexStr);
        if (pinyins == null) {
            return null;
        }
        // Readings are returned as stored, split on commas, in table order.
        return pinyins.split(",");
    }

    /**
     * 汉字转为拼音组合，simple为true时只取首字母
     */
    public List<String> hanyuPinYinConvert(String chineses, boolean simple) {
        if (chineses == null || "".equals(chineses))
            return null;
        // isSimple tells convert whether each reading adds its whole text or only its first
        // letter.
        isSimple = simple;
        list.clear();
        buffer.delete(0, buffer.length());
        convert(0, chineses);
        // The returned list is this helper's own field, not a copy.
        return list;
    }

    /**
     * 汉字转为首字母组合及全拼组合
     */
    public List<String> hanyuPinYinConvert(String chineses) {
        if (chineses == null || "".equals(chineses))
            return null;
        list.clear();
        buffer.delete(0, buffer.length());
        // The initials pass runs first and the full-spelling pass second, into the same list, so
        // initial combinations come before full ones and repeats are skipped.
        isSimple = true;
        convert(0, chineses);
        buffer.delete(0, buffer.length());
        isSimple = false;
        convert(0, chineses);
        return list;
    }

    private void convert(int index, String str) {
        // The end of the string has been reached, so the buffer holds one complete combination; it
        // is added only if it is not already in the list.
        if (index == str.length()) {
            String temp = buffer.toString();
            if (!list.contains(temp)) {
                list.add(buffer.toString());
            }
        } else {
            char ch = str.charAt(index);
            // Only '〇' and chars from 0x4E00 to 0x9FA5 are looked up; any other char is copied
            // unchanged.
            if ('〇' == ch || (0x4E00 <= ch && ch <= 0x9FA5)) {
                String[] arrayStrings = getHanyuPinyins(ch);
                // A char with no table entry, or an empty one, is kept as itself.
                if (arrayStrings == null) {
                    buffer.append(ch);
                    convert(index + 1, str);
                } else if (arrayStrings.length == 0) {
                    buffer.append(ch);
                    convert(index + 1, str);
                } else if (arrayStrings.length == 1) {
                    if (isSimple) {
                        // In initials mode an empty reading adds nothing.
                        if (!"".equals(arrayStrings[0])) {
                            buffer.append(arrayStrings[0].charAt(0));
                        }
                    } else {
                        buffer.append(arrayStrings[0]);
                    }
                    convert(index + 1, str);

                } else {
                    // Each reading is appended, the rest of the string is expanded, and then the
                    // buffer is cut back to len so the next reading starts from the same prefix.
                    // Two chars with two readings each give four combinations.
                    for (int i = 0; i < arrayStrings.length; i++) {
                        int len = buffer.length();
                        if (isSimple) {
                            if (!"".equals(arrayStrings[i])) {
                                buffer.append(arrayStrings[i].charAt(0));
                            }
                        } else {
                            buffer.append(arrayStrings[i]);
                        }
                        convert(index + 1, str);
                        buffer.delete(len, buffer.length());
                    }
                }

            } else {
                buffer.append(ch);
                convert(index + 1, str);
            }
        }
    }

}
