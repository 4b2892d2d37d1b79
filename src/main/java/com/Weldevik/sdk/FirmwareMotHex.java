/*
 * Decodes one Motorola S-record per call. It reads the type digit and the count byte, then an
 * address whose size depends on the type, then the data bytes and the checksum, all through
 * HexCharToInt. Data records return their data byte count. Termination records S7 to S9 return
 * RET_ENDRECORD. Header and count records return 0 before their address is read. No state is kept
 * between calls.
 */
package com.Weldevik.sdk;

import java.util.Arrays;

public class FirmwareMotHex extends FirmwareAbsHex {
    public static final int  MOT_HEADER = 'S';

    @Override
    public int AnalysisHex(AnalysisHexParam aParam) {
        WeldevikLog.putLogToSD("[FirmwareMotHex]AnalysisHex start");
        byte[] byInputData;
        byte[] byOutputData;

        int nStart;
        byte ucType;
        int nAddLen;
        byte ucCheckSum;
        long lCount;
        byte ucRet;
        int nLoop;
        int nDataLen;
        byte[] byBuf;

        long ulWork;
        long ulAddress;
        boolean bRet;

        HexCharToIntParam h2iparam = new HexCharToIntParam();

        byOutputData = aParam.byOutputData;
        byInputData = aParam.byInputData;

        nStart = 0;

        // Every record must start with 'S'.
        if (byInputData[nStart] != MOT_HEADER) {
            return FirmwareAbsHex.ERR_HEXFAULT;
        }
        nStart += 1;

        h2iparam.lpHexStr = byInputData;
        h2iparam.nStart = nStart;
        h2iparam.nLength = 1;
        bRet = HexCharToInt(h2iparam);
        if (bRet == false) {
            return FirmwareAbsHex.ERR_HEXFAULT;
        }
        ulWork = h2iparam.lRet;
        ulWork &= 0x0000000F;
        ucType = (byte) (ulWork & 0x000000FF);

        nStart = nStart + 1;

        /*Get the length of data*/
        h2iparam.lpHexStr = byInputData;
        h2iparam.nStart = nStart;
        h2iparam.nLength = 2;
        bRet = HexCharToInt(h2iparam);
        if (bRet == false) {
            return FirmwareAbsHex.ERR_HEXFAULT;
        }
        // The count covers the address, data and checksum bytes, and it also seeds the checksum.
        nDataLen = (int) (h2iparam.lRet & 0x000000FF);
        nAddLen = nDataLen;

        ucCheckSum = (byte) (nAddLen & 0x000000FF);

        // S0 and S4 to S6 return 0 with no output and no checksum check.
        if ((ucType >= 4) && (ucType < 7)) {
            return 0;
        }
        else if ((ucType >= 1) && (ucType <= 3)) {
            // S1, S2 and S3 carry 2, 3 and 4 address bytes.
            nAddLen = ucType + 1;
        }
        else if (ucType == 0) {
            return 0;
        }
        else{
            // S7, S8 and S9 carry 4, 3 and 2 address bytes, for example 11 - 9 = 2 for S9.
            nAddLen = 11 - ucType;
        }
        /*Get address*/
        h2iparam.lpHexStr = byInputData;
        // Here nStart still points at the count digits, so the address begins 2 characters later.
        h2iparam.nStart = nStart + 2;
        h2iparam.nLength = (nAddLen * 2);
        bRet = HexCharToInt(h2iparam);
        if (bRet == false) {
            return FirmwareAbsHex.ERR_HEXFAULT;
        }
        ulAddress = h2iparam.lRet;
        /*Set  check sum*/
        lCount = ulAddress;
        // Adds the address bytes to the checksum lowest first, so 0x1234 adds 0x34 and then 0x12.
        for (nLoop = 0; nLoop < nAddLen; nLoop++) {
            ulWork = lCount;
            ucCheckSum = (byte) (ucCheckSum + (byte) (ulWork & 0x000000FF));
            lCount >>= 8;
        }

        nStart = nStart + 2 + (nAddLen * 2);
        byBuf = null;
        if (ucType < 7) {
            // The data length is the count minus the address bytes minus 1 for the checksum. An S1
            // record with count 0x13 has 19 - 2 - 1 = 16 data bytes.
            byBuf  = new byte[nDataLen - nAddLen + 1];
            Arrays.fill(byBuf, (byte) 0);

            for (nLoop = 0; nLoop < (nDataLen - nAddLen - 1); nLoop++) {
                h2iparam.lpHexStr = byInputData;
                h2iparam.nStart = nStart;
                h2iparam.nLength = 2;
                bRet = HexCharToInt(h2iparam);
                if (bRet == false) {
                    return FirmwareAbsHex.ERR_HEXFAULT;
                }
                ulWork = h2iparam.lRet;
                byBuf[nLoop] = (byte) (ulWork & 0x000000FF);
                nStart += 2;
                ucCheckSum = (byte) (ucCheckSum + byBuf[nLoop]);
            }
        }

        h2iparam.lpHexStr = byInputData;
        h2iparam.nStart = nStart;
        h2iparam.nLength = 2;
        bRet = HexCharToInt(h2iparam);
        if (bRet == false) {
            return FirmwareAbsHex.ERR_HEXFAULT;
        }
        ulWork = h2iparam.lRet;
        ucRet = (byte) (ucCheckSum + (byte) (ulWork & 0x000000FF));
        // The low 8 bits of the sum of the count, address, data and checksum bytes must be 0xFF.
        // Example "S9030000FC": 03 + 00 + 00 + FC = FF. Types 7 and above skip this test.
        if (((ucRet & 0xFF) != 0xFF) && (ucType != 7))
        {
            return FirmwareAbsHex.ERR_HEXFAULT;
        }
        nStart += 2;

        if (ucType < 7) {
            for (nLoop = 0; nLoop < (nDataLen - nAddLen - 1); nLoop++) {
                byOutputData[nLoop] = byBuf[nLoop];
            }
        }
        // Address is also set for termination records.
        aParam.Address = ulAddress;

        // Skip line breaks before the next record. A record given as one line ends with the
        // array, so the end of the array stops the scan.
        while ((nStart < byInputData.length) && ((byInputData[nStart] == 0x0d) || (byInputData[nStart] == 0x0a))) {
            nStart++;
        }
        // A zero byte after the record and its line breaks makes the call return ERR_HEXFAULT even
        // though the checksum passed.
        if ((nStart < byInputData.length) && (byInputData[nStart] == 0x00)) {
            return FirmwareAbsHex.ERR_HEXFAULT;
        }
        if (ucType >= 7) {
            return FirmwareAbsHex.RET_ENDRECORD;
        }
        // The number of data bytes copied to byOutputData.
        return nDataLen - nAddLen - 1;
    }
}
