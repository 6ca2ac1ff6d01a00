/*
 * Adds an input filter to an EditText that removes characters isEmoji accepts from each typed or
 * pasted change. When something was removed, it shows a short toast.
 */
package com.seltevio.catalog.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 禁止在输入框里输入表情。过滤器放在 getFilters() 的第一个，原有的过滤器排在后面。
 */
public class NoEmojiEditTextDecorator {

    public static void parse(EditText editText, final Context context) {
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean removed = false;
                int i = start;
                while (i < end) {
                    // Walks by code point, so a surrogate pair is judged and kept or dropped as a
                    // whole, never split.
                    int codePoint = Character.codePointAt(source, i);
                    int count = Character.charCount(codePoint);
                    if (isEmoji(codePoint)) {
                        removed = true;
                    } else {
                        kept.append(source, i, i + count);
                    }
                    i += count;
                }
                if (!removed) {
                    return null;// 原样接受
                }
                Toast.makeText(context, "不支持输入表情", Toast.LENGTH_SHORT).show();
                // The returned text replaces source from start to end. Example: pasting "a", a
                // smiley and "b" inserts "ab".
                return kept;
            }
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        // Putting this filter first means later filters, such as a length limit, see the text
        // after emoji removal.
        filters[0] = emojiFilter;
        System.arraycopy(old, 0, filters, 1, old.length);
        editText.setFilters(filters);
    }

    /**
     * 表情：补充平面字符（大部分 emoji）、杂项符号与装饰符号、变体选择符和零宽连接符
     */
    private static boolean isEmoji(int codePoint) {
        // Every code point from 0x10000 up counts, so any supplementary-plane character is
        // removed. 0x200D is the zero-width joiner used between emoji in a sequence.
        return codePoint >= 0x10000
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D;
    }
}
