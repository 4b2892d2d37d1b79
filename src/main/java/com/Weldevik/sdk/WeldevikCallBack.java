package com.Weldevik.sdk;

/**
 * プリント命令に対するコールバックインタフェース<br>
 * <br>
 * A callback interface for print instruction
 */
public interface WeldevikCallBack {
  /**
   * プリント命令完了時に呼ばれる<br>
   * <br>
   * This method is called when print process is completed.
   * @param WeldevikStatus This class holds information about print instruction result and current state of Weldevik links.<br>
   *                     本クラスはプリント命令に対する実行結果とInstaxリンクの状態を保持します。
   */
  void FinishCallBack(WeldevikStatus WeldevikStatus);
}
