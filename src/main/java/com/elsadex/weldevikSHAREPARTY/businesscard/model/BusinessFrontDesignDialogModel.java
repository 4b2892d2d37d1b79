package com.elsadex.weldevikSHAREPARTY.businesscard.model;

/**
 * アフィニティ(名刺)表面デザインダイアログ用モデル
 */
public class BusinessFrontDesignDialogModel {
}
