/*
 * Returns the uppercase first letter of a name's pinyin, or "#" when the name is empty or that
 * letter is not A to Z.
 */
package cn.ralvefen.zhihuijianshenfang.utils;

import android.text.TextUtils;

/**
 * Description 取汉字拼音首字母，非字母时为#
 */
public class SortPinYinToLetter {

    public static String pinYinToLetter(CharacterParser characterParser,String strName) {
        String sortString = "#";
        if (!TextUtils.isEmpty(strName)) {
            String pinyin = characterParser.getSelling(strName);
            if (!TextUtils.isEmpty(pinyin) && pinyin.length() >= 1) {
                // Only the first character of the converted text is kept; a digit or symbol there
                // fails the [A-Z] match and becomes "#".
                sortString = pinyin.substring(0, 1).toUpperCase();
                if (!TextUtils.isEmpty(sortString)) {
                    if (sortString.matches("[A-Z]")) {
                        sortString = sortString.toUpperCase();
                    } else {
                        sortString = "#";
                    }
                }
            }
        }
        return sortString;
    }
}
