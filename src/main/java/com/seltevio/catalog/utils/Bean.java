package com.seltevio.catalog.utils;

/**
 * HomePageActivity 的列表项类型（它只声明了 List&lt;Bean&gt; 字段，未读写其内容）
 */
public class Bean {
}
