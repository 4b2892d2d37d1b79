/*
 * Abstract base for parsers that decode one text record of a hex firmware file into bytes and a
 * target address. Subclasses implement AnalysisHex, which reads the record from and writes the
 * results into an AnalysisHexParam. They use HexCharToInt to turn each run of ASCII hex digits
 * into a number. The return codes are shared constants.
 */
package com.Weldevik.sdk;

import java.util.Arrays;

abstract class FirmwareAbsHex {
  static final long START_ADDRESS = 0x00000000;
  static final long END_ADDRESS =   0xFFFFFFFFL;

  static final int RET_ENDRECORD = -1;
  static final int RET_NOWRITE = -2;

  static final int ERR_HEXFAULT = -3;
  static final int ERR_ADDREESSFAULT = -4;
  static final int ERR_NOSUPPORT = -5;

  abstract int AnalysisHex(AnalysisHexParam aParam);

  class  HexCharToIntParam{
    byte[] lpHexStr;
    int nStart;
    int nLength;
    long lRet;
  };

  public class AnalysisHexParam {
    byte[] byInputData;
    byte[] byOutputData;
    long Address;
  }

  /**
   * Copies nLength characters from nStart and parses them with Long.decode as hex, so "1F" gives
   * 31. It returns false for more than 8 digits (setting lRet to 0), for zero digits, for a
   * non-hex character or for an index past the array. On a parse failure lRet is left unchanged.
   */
  boolean HexCharToInt(HexCharToIntParam h2iparam) {
    if(h2iparam.nLength > 8) {
      h2iparam.lRet = 0;
      return false;
    }

    try {
      byte[] str = new byte[h2iparam.nLength];
      Arrays.fill(str, (byte)0);
      for(int i=0; i<h2iparam.nLength; i++){
        str[i] = h2iparam.lpHexStr[h2iparam.nStart + i];
      }

      long lRet = Long.decode("0x" + new String(str, "US-ASCII"));
      h2iparam.lRet = lRet;
    } catch (Exception e){
      return false;
    }
    return true;
  }
}
