/*
 * Lists the category tags a template can carry; NameCardTemplateModel starts each template at all.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.segment;

/**
 * 名刺テンプレートのコンテンツタイプ
 */
public enum ContentType {
    all, // 0
    landscape,
    vertical,
    fashionable,
    simple,
    cute,
    cool,
    colorful
}
