/*
 * Decodes one Intel HEX record per call. It checks the leading ':', then reads the length, 16-bit
 * address, type, data and checksum as hex digit pairs through HexCharToInt and verifies the
 * checksum. Type 0 records copy their bytes to byOutputData and set Address to the record address
 * plus the current base. Types 2 and 4 only change that base. The base stays in the instance
 * between calls, so the records of one file must pass through the same object in file order.
 */
package com.Weldevik.sdk;

import java.util.Arrays;

public class FirmwareIntelHex extends FirmwareAbsHex {
    public static final int INTEL_HEADER = ':';
    /**
     * Base address set by type 2 and type 4 records and added to every later data or end record;
     * it starts at 0 for a new instance.
     */
    private long lExtentionAdd;
    /**
     * Holds the decoded data bytes of the current record; a 2-digit length is at most 255, so the
     * data always fits.
     */
    private byte[] byDataBuf = new byte[1024];
    /**
     * One parameter object reused for every field parse in this instance.
     */
    private FirmwareAbsHex.HexCharToIntParam h2iparam = new FirmwareAbsHex.HexCharToIntParam ();

    @Override
    public int AnalysisHex(FirmwareAbsHex.AnalysisHexParam aParam) {
        WeldevikLog.putLogToSD("[FirmwareIntelHex]AnalysisHex start");
        byte[] byInputData;
        byte[] byOutputData;
        int nStart;
        byte ucRet;
        int ucDataLen;
        long ulAddress;
        byte ucType;
        byte ucCheckSum;
        int nLoop;

        byte ucData;
        long ulWork;

        byOutputData = aParam.byOutputData;
        byInputData = aParam.byInputData;

        nStart = 0;

        // 1.The first character must be data ":".
        if (byInputData[nStart] != INTEL_HEADER) {
            WeldevikLog.putLogToSD("ERR_HEXFAULT");
            return ERR_HEXFAULT;
        }
        nStart = nStart + 1;

        // Get the size of data
        h2iparam.lpHexStr = byInputData;
        h2iparam.nStart = nStart;
        h2iparam.nLength = 2;
        boolean bRet = HexCharToInt(h2iparam);
        if (bRet == false){
            WeldevikLog.putLogToSD("ERR_HEXFAULT");
            return ERR_HEXFAULT;
        }
        // Check the size of data
        ulWork = h2iparam.lRet;
        ulWork &= 0x0000FFFF;
        ucDataLen = (int)ulWork;
        // The checksum is a running byte sum of length, both address bytes, type and data; byte
        // arithmetic wraps modulo 256.
        ucCheckSum = (byte)(ucDataLen & 0x000000FF);
        // Next Start Address
        nStart = nStart + 2;
        // Start Address
        h2iparam.lpHexStr = byInputData;
        h2iparam.nStart = nStart;
        h2iparam.nLength = 4;
        bRet = HexCharToInt(h2iparam);
        if (bRet == false){
            WeldevikLog.putLogToSD("ERR_HEXFAULT");
            return ERR_HEXFAULT;
        }
        ulAddress = h2iparam.lRet;
        ulWork = ulAddress;
        // The high and low address bytes go into the checksum separately, each as one byte.
        ulWork = ((ulWork >> 8) & 0x000000FF);
        ucData = (byte)ulWork;
        ucCheckSum = (byte)(ucCheckSum + ucData);
        ulWork = ulAddress;
        ulWork = ((ulWork) & 0x000000FF);
        ucData = (byte)ulWork;
        ucCheckSum = (byte)(ucCheckSum + ucData);
        // Next Start Address
        nStart = nStart + 4;
        // Get data type
        h2iparam.lpHexStr = byInputData;
        h2iparam.nStart = nStart;
        h2iparam.nLength = 2;
        bRet = HexCharToInt(h2iparam);
        if (bRet == false){
            WeldevikLog.putLogToSD("ERR_HEXFAULT");
            return ERR_HEXFAULT;
        }
        ucType = (byte)((h2iparam.lRet & 0x000000FF));
        ucCheckSum = (byte)(ucCheckSum + ucType);
        // Next Start Address
        nStart = nStart + 2;
        // Buffer initialization
        Arrays.fill(byDataBuf, (byte) 0);
        if (byDataBuf == null) {
            WeldevikLog.putLogToSD("ERR_HEXFAULT");
            return ERR_HEXFAULT;
        }
        // Clearing the buffer keeps bytes from an earlier, longer record out of this one.
        Arrays.fill(byDataBuf, (byte) 0);
        // Get data
        for (nLoop = 0; nLoop < ucDataLen; nLoop++)
        {
            h2iparam.lpHexStr = byInputData;
            h2iparam.nStart = nStart;
            h2iparam.nLength = 2;
            bRet = HexCharToInt(h2iparam);
            if (bRet == false){
                WeldevikLog.putLogToSD("ERR_HEXFAULT");
                return ERR_HEXFAULT;
            }
            ulWork = h2iparam.lRet;
            byDataBuf[nLoop] = (byte)(ulWork & 0x000000FF);
            nStart = nStart + 2;
            ucCheckSum = (byte)(ucCheckSum + byDataBuf[nLoop]);
        }
        // The checksum pair sits right after the last data pair.
        h2iparam.lpHexStr = byInputData;
        h2iparam.nStart = nStart;
        h2iparam.nLength = 2;
        bRet = HexCharToInt(h2iparam);
        if (bRet == false){
            WeldevikLog.putLogToSD("ERR_HEXFAULT");
            return ERR_HEXFAULT;

        }
        ulWork = h2iparam.lRet;
        // The record is valid only when the checksum byte plus the running sum is 0 modulo 256.
        ucRet = (byte)((byte)(ulWork & 0x000000FF) + ucCheckSum);
        ucRet = (byte)((ucRet & 0x000000FF));
        if (ucRet != 0) {
            WeldevikLog.putLogToSD("ERR_HEXFAULT");
            return ERR_HEXFAULT;
        }
        switch (ucType) {
            // Extended linear address: the first two data bytes form the upper 16 bits, so data 08
            // 00 gives a base of 0x08000000 plus the record address. Nothing is written to the
            // output.
            case 4:
                lExtentionAdd = 0;
                for (nLoop = 0; nLoop < 2; nLoop++) {
                    lExtentionAdd <<= 8;
                    lExtentionAdd += (byDataBuf[nLoop] & 0xFF);
                }
                lExtentionAdd <<= 16;
                lExtentionAdd += ulAddress;
                WeldevikLog.putLogToSD("RET_NOWRITE");
                return RET_NOWRITE;
            // End record: any data bytes are copied and Address is set before returning
            // RET_ENDRECORD.
            case 1:    // 1: End of File
                for (nLoop = 0; nLoop < ucDataLen; nLoop++) {
                    byOutputData[nLoop] = byDataBuf[nLoop];
                }

                // Test Address
                if (((ulAddress + lExtentionAdd) < START_ADDRESS) ||
                        ((ulAddress + lExtentionAdd + ucDataLen - 1) >= END_ADDRESS)) {
                    WeldevikLog.putLogToSD("ERR_ADDREESSFAULT");
                    return ERR_ADDREESSFAULT;
                }
                // Set address
                aParam.Address = ulAddress + lExtentionAdd;
                WeldevikLog.putLogToSD("RET_ENDRECORD");
                return RET_ENDRECORD;
            case 0:
                for (nLoop = 0; nLoop < ucDataLen; nLoop++) {
                    byOutputData[nLoop] = byDataBuf[nLoop];
                }
                // Test Address
                if (((ulAddress + lExtentionAdd) < START_ADDRESS) ||
                        ((ulAddress + lExtentionAdd + ucDataLen - 1) >= END_ADDRESS)) {
                    WeldevikLog.putLogToSD("ERR_ADDREESSFAULT");
                    return ERR_ADDREESSFAULT;
                }

                // Set address
                aParam.Address = ulAddress + lExtentionAdd;
                break;

            // Extended segment address: all data bytes are read big-endian and shifted left 4
            // bits, so 12 34 gives 0x12340 plus the record address.
            case 2:                        /* 2: Extended segment address */
                lExtentionAdd = 0;
                for (nLoop = 0; nLoop < ucDataLen; nLoop++) {
                    lExtentionAdd <<= 8;
                    lExtentionAdd += (byDataBuf[nLoop] & 0xFF);
                }
                lExtentionAdd <<= 4;
                lExtentionAdd += ulAddress;
                WeldevikLog.putLogToSD("RET_NOWRITE");
                return RET_NOWRITE;
            // Any other type is logged but returns 0, the same value as a data record with no
            // bytes.
            default:
                WeldevikLog.putLogToSD("ERR_NOSUPPORT");
                return 0;
        }

        if (ucType == 1) {
            WeldevikLog.putLogToSD("RET_ENDRECORD");
            return RET_ENDRECORD;
        }

        // A type 0 record returns its count of data bytes.
        return ucDataLen;
    }
}
