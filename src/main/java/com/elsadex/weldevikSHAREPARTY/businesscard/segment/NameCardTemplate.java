/*
 * Defines the fixed set of card templates as one static array, built when the class is first
 * loaded. Each entry pairs a design drawable and its sample picture with an orientation flag, a
 * category, a layout type and two color strings. NameCardTemplateModel parses those strings in its
 * constructor, so one string Color.parseColor rejects would make loading this class fail. The 15
 * portrait entries come first, grouped as PORTRAIT_1, PORTRAIT_2 and PORTRAIT_3, and the 15
 * landscape entries follow them.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.segment;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.TemplateType;

/**
 * 名刺テンプレートの初期化クラス
 */
public class NameCardTemplate {
    /**
     * Indexes 0 to 14 have isPortrait true and 15 to 29 have it false, so isPortrait alone
     * separates the two halves. Only simple, colorful, cute, cool and fashionable are used as
     * categories; no entry is tagged all, landscape or vertical, so orientation comes from
     * isPortrait and not from the category. The landscape_1 designs use two layout types: designs
     * 3 and 4 use LANDSCAPE_1_2 and the other five use LANDSCAPE_1_1. Most entries pair a color
     * with a slightly different hint color, such as #000000 with #111111, while some repeat one
     * value for both.
     */
    public static final NameCardTemplateModel[] all = {
            new NameCardTemplateModel(R.drawable.parts_vertical_1_design_1, true, R.drawable.meishi_sample_vertical_1_1, ContentType.simple , TemplateType.PORTRAIT_1,"#000000","#111111"),
            new NameCardTemplateModel(R.drawable.parts_vertical_1_design_2, true, R.drawable.meishi_sample_vertical_1_2, ContentType.colorful, TemplateType.PORTRAIT_1,"#ffffff","#eeeeee"),
            new NameCardTemplateModel(R.drawable.parts_vertical_1_design_3, true, R.drawable.meishi_sample_vertical_1_3, ContentType.simple , TemplateType.PORTRAIT_1,"#000000","#111111"),
            new NameCardTemplateModel(R.drawable.parts_vertical_1_design_4, true, R.drawable.meishi_sample_vertical_1_4, ContentType.cute   , TemplateType.PORTRAIT_1,"#d7305f","#d7305f"),
            new NameCardTemplateModel(R.drawable.parts_vertical_1_design_5, true, R.drawable.meishi_sample_vertical_1_5, ContentType.colorful, TemplateType.PORTRAIT_1,"#ffffff","#eeeeee"),
            new NameCardTemplateModel(R.drawable.parts_vertical_1_design_6, true, R.drawable.meishi_sample_vertical_1_6, ContentType.cool   , TemplateType.PORTRAIT_1,"#000000","#111111"),
            new NameCardTemplateModel(R.drawable.parts_vertical_2_design_1, true, R.drawable.meishi_sample_vertical_2_1, ContentType.simple , TemplateType.PORTRAIT_2,"#16b6c9","#16b6c9"),
            new NameCardTemplateModel(R.drawable.parts_vertical_2_design_2, true, R.drawable.meishi_sample_vertical_2_2, ContentType.cute   , TemplateType.PORTRAIT_2,"#ffffff","#eeeeee"),
            new NameCardTemplateModel(R.drawable.parts_vertical_3_design_1, true, R.drawable.meishi_sample_vertical_3_1, ContentType.fashionable, TemplateType.PORTRAIT_3,"#ffffff","#eeeeee"),
            new NameCardTemplateModel(R.drawable.parts_vertical_3_design_2, true, R.drawable.meishi_sample_vertical_3_2, ContentType.fashionable, TemplateType.PORTRAIT_3,"#ffffff","#eeeeee"),
            new NameCardTemplateModel(R.drawable.parts_vertical_3_design_3, true, R.drawable.meishi_sample_vertical_3_3, ContentType.fashionable, TemplateType.PORTRAIT_3,"#ffffff","#eeeeee"),
            new NameCardTemplateModel(R.drawable.parts_vertical_3_design_4, true, R.drawable.meishi_sample_vertical_3_4, ContentType.cute        , TemplateType.PORTRAIT_3,"#16b6c9","#16b6c9"),
            new NameCardTemplateModel(R.drawable.parts_vertical_3_design_5, true, R.drawable.meishi_sample_vertical_3_5, ContentType.colorful    , TemplateType.PORTRAIT_3,"#cccccc","#bbbbbb"),
            new NameCardTemplateModel(R.drawable.parts_vertical_3_design_6, true, R.drawable.meishi_sample_vertical_3_6, ContentType.cool        , TemplateType.PORTRAIT_3,"#000000","#111111"),
            new NameCardTemplateModel(R.drawable.parts_vertical_3_design_7, true, R.drawable.meishi_sample_vertical_3_7, ContentType.cool        , TemplateType.PORTRAIT_3,"#ffffff","#eeeeee"),
            new NameCardTemplateModel(R.drawable.parts_landscape_1_design_1, false, R.drawable.meishi_sample_landscape_1_1, ContentType.simple     , TemplateType.LANDSCAPE_1_1,"#000000","#111111"),
            new NameCardTemplateModel(R.drawable.parts_landscape_1_design_2, false, R.drawable.meishi_sample_landscape_1_2, ContentType.cool       , TemplateType.LANDSCAPE_1_1,"#ffffff","#eeeeee"),
            new NameCardTemplateModel(R.drawable.parts_landscape_1_design_3, false, R.drawable.meishi_sample_landscape_1_3, ContentType.cute       , TemplateType.LANDSCAPE_1_2,"#72655a","#72655a"),
            new NameCardTemplateModel(R.drawable.parts_landscape_1_design_4, false, R.drawable.meishi_sample_landscape_1_4, ContentType.cute       , TemplateType.LANDSCAPE_1_2,"#d7305f","#d7305f"),
            new NameCardTemplateModel(R.drawable.parts_landscape_1_design_5, false, R.drawable.meishi_sample_landscape_1_5, ContentType.colorful   , TemplateType.LANDSCAPE_1_1,"#000000","#111111"),
            new NameCardTemplateModel(R.drawable.parts_landscape_1_design_6, false, R.drawable.meishi_sample_landscape_1_6, ContentType.cool       , TemplateType.LANDSCAPE_1_1,"#000000","#111111"),
            new NameCardTemplateModel(R.drawable.parts_landscape_1_design_7, false, R.drawable.meishi_sample_landscape_1_7, ContentType.fashionable, TemplateType.LANDSCAPE_1_1,"#ffffff","#eeeeee"),

            new NameCardTemplateModel(R.drawable.parts_landscape_2_design_1, false, R.drawable.meishi_sample_landscape_2_1, ContentType.simple     , TemplateType.LANDSCAPE_2,"#16b6c9","#16b6c9"),
            new NameCardTemplateModel(R.drawable.parts_landscape_2_design_2, false, R.drawable.meishi_sample_landscape_2_2, ContentType.cool       , TemplateType.LANDSCAPE_2,"#ffffff","#eeeeee"),
            new NameCardTemplateModel(R.drawable.parts_landscape_2_design_3, false, R.drawable.meishi_sample_landscape_2_3, ContentType.fashionable, TemplateType.LANDSCAPE_2,"#000000","#111111"),
            new NameCardTemplateModel(R.drawable.parts_landscape_2_design_4, false, R.drawable.meishi_sample_landscape_2_4, ContentType.colorful   , TemplateType.LANDSCAPE_2,"#000000","#111111"),
            new NameCardTemplateModel(R.drawable.parts_landscape_3_design_1, false, R.drawable.meishi_sample_landscape_3_1, ContentType.simple     , TemplateType.LANDSCAPE_3,"#ffffff","#eeeeee"),
            new NameCardTemplateModel(R.drawable.parts_landscape_3_design_2, false, R.drawable.meishi_sample_landscape_3_2, ContentType.cute       , TemplateType.LANDSCAPE_3,"#000000","#111111"),
            new NameCardTemplateModel(R.drawable.parts_landscape_3_design_3, false, R.drawable.meishi_sample_landscape_3_3, ContentType.fashionable, TemplateType.LANDSCAPE_3,"#133058","#133058"),
            new NameCardTemplateModel(R.drawable.parts_landscape_3_design_4, false, R.drawable.meishi_sample_landscape_3_4, ContentType.colorful   , TemplateType.LANDSCAPE_3,"#ffffff","#eeeeee"),
    };
}
