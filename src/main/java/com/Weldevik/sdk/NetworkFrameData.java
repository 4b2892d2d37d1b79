/*
 * Builds request frames and checks reply frames for the printer's byte protocol, using one object
 * per request-reply pair. CreateSndData fills SndData and clears the reply buffer. The transport
 * then fills RcvData through setRcvSize and addRcvData, and checkResponseFrame validates the reply
 * against the request and maps its result code to a status. The getters then read payload fields
 * at fixed offsets. Both frame kinds store their own total length in bytes 2-3 and end with a
 * 16-bit checksum and CR LF, and all multi-byte fields are big-endian.
 */
package com.Weldevik.sdk;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import com.Weldevik.sdk.WeldevikStatus.ErrCode;
import com.Weldevik.sdk.WeldevikStatus.WeldevikState;

class NetworkFrameData
{
	private byte FRAME_CR = 0x0D;
	private byte FRAME_LF = 0x0A;
	/**
	 * The payload starts after the 13 header bytes and the three info bytes at positions 13-15.
	 */
	private static int RESPONSE_DATA_OFFSET = 16;
	/**
	 * Sums to 16: the 12 header bytes plus a 2-byte checksum and CR LF.
	 */
	static int MIN_REQ_FRAME_SIZE = (2 + 4 + 2 + 2 + 4 + 1 + 1);
	private static int RESPONSE_INFO_OFFSET = 13;
	/**
	 * The smallest valid reply: 16 bytes of header and info plus the 4-byte trailer.
	 */
	private static int MIN_RES_FRAME_SIZE = 20;
	private byte[] RcvData;
	private byte[] SndData;
	private int SndSize;
	private int RcvSize;

	NetworkFrameData()
	{
		SndData = new byte[0];
		SndSize = 0;
		RcvData = new byte[0];
		RcvSize = 0;
	}

	/**
	 * ParamLen bytes are copied from param after the header, so param must hold at least that
	 * many. Example: ParamLen 4 gives SndSize 20, LEN bytes 0x00 0x14, parameters at 12-15 and the
	 * checksum at 16-17.
	 */
	void CreateSndData(int uid, short cmd, byte[] param, int ParamLen, int PrintPass)
	{
		int dst = 0;

		SndSize = MIN_REQ_FRAME_SIZE + ParamLen;
		// Clearing the reply side here lets the same object be reused for each exchange.
		RcvSize = 0;

		SndData = new byte[SndSize];
		RcvData = new byte[RcvSize];

		SndData[dst++] = (byte)'$';	// 0: Start Mark
		// Only the low byte of cmd is sent.
		SndData[dst++] = (byte)((cmd >> 0) & 0xff);	// 1: SID
		SndData[dst++] = (byte)((SndSize >> 8) & 0xff);	// 2-3: LEN
		SndData[dst++] = (byte)((SndSize >> 0) & 0xff);
		SndData[dst++] = (byte)((uid >> 24) & 0xff);	// 4-7: SendID
		SndData[dst++] = (byte)((uid >> 16) & 0xff);
		SndData[dst++] = (byte)((uid >> 8) & 0xff);
		SndData[dst++] = (byte)((uid >> 0) & 0xff);
		SndData[dst++] = (byte)((PrintPass >> 8) & 0xff);	// 8-9: PrintPass
		SndData[dst++] = (byte)((PrintPass >> 0) & 0xff);
		SndData[dst++] = (byte)0x00;	// 10-11: Reserved
		SndData[dst++] = (byte)0x00;

		if(ParamLen > 0)
		{
			System.arraycopy(param, 0, SndData, dst, ParamLen);
		}

		// The checksum covers every byte before the trailer, including LEN and the parameters.
		CreateCheckSum(SndData, (SndSize-4));
		// Requests with SID 0x52 are not written to the SD log; all other requests log their SID
		// and SendID.
		if(cmd != 0x52)
		{
			WeldevikLog.putLogToSD(String.format("SID:0x%02X", cmd));
			WeldevikLog.putLogToSD(String.format("SndID:0x%08X", uid));
		}
		return;
	}

	/**
	 * Adds bytes 0 to buf_len-1 as unsigned values in a 16-bit short, which wraps, and stores the
	 * bit inverse high byte first, followed by CR LF; buf must have buf_len+4 bytes. Example: a
	 * sum of 0x0123 is stored as 0xFE 0xDC.
	 */
	private void CreateCheckSum(byte[] buf, int buf_len)
	{
		int i;
		short sum;

		sum = 0;
		for(i=0; i<buf_len; i++)
		{
			sum += (buf[i] & 0xff);
		}
		sum = (short)~sum;

		buf[i + 0] = (byte)((sum >> 8) & 0xff);
		buf[i + 1] = (byte)((sum >> 0) & 0xff);
		buf[i + 2] = FRAME_CR;
		buf[i + 3] = FRAME_LF;
	}

	private boolean CheckCheckSum(byte[] buf, int buf_len)
	{
		int i;
		int sum;
		int sum_c;

		sum = 0;
		for(i=0; i<(buf_len-4); i++)
		{
			sum += (buf[i] & 0xff);
		}
		// The check runs the other way: the sum plus the stored value must equal 0xFFFF, e.g.
		// 0x0123 + 0xFEDC. Masking to 16 bits matches the wrap in CreateCheckSum.
		sum_c = ((buf[i + 0] & 0xff) << 8) | ((buf[i + 1] & 0xff) << 0);
		sum = (sum + sum_c) & 0xffff;

		if(sum != 0xffff)
		{
			return false;
		}
		if(buf[i + 2] != FRAME_CR)
		{
			return false;
		}
		if(buf[i + 3] != FRAME_LF)
		{
			return false;
		}
		return true;
	}

	/**
	 * Checks, in order, the minimum length, the '*' start mark, the SendID and SID echoed from the
	 * request, LEN equal to the bytes received, and the checksum; any failure gives busy with
	 * E_RCV_FRAME. ParamLen is the payload size the caller expects and is checked only for result
	 * code 0.
	 */
	WeldevikStatus checkResponseFrame(int ParamLen)
	{
		// Stays busy for every result except success (idle), 0x7F (update) and 0xA3 (print).
		WeldevikStatus.WeldevikState state = WeldevikState.ST_BUSY;
		ErrCode ret = ErrCode.RET_OK;
		WeldevikStatus status = new WeldevikStatus();

		if(RcvSize < MIN_RES_FRAME_SIZE)
		{
			state = WeldevikState.ST_BUSY;
			ret = ErrCode.E_RCV_FRAME;
			status.setWeldevikStatus(state, ret);
			return status;
		}

		int StartMark = (int)RcvData[0] & 0xff;	// 0: Start Mark
		int RcvSid = (int)RcvData[1] & 0xff;	// 1: SID

		int rsLen = ((RcvData[2] & 0xff) << 8) |
				((RcvData[3] & 0xff) << 0);	// 2-3: LEN

		int RcvID = ((RcvData[4] & 0xff) << 24) | //4-7: SendID
					((RcvData[5] & 0xff) << 16) |
					((RcvData[6] & 0xff) << 8) |
					((RcvData[7] & 0xff) << 0);
		int ResCode = ((int)RcvData[12] & 0xff);	// 12: ResCode

		int sndSid = (int)SndData[1] & 0xff;	// 1: SID
		int sndUid = ((SndData[4] & 0xff) << 24) |
				((SndData[5] & 0xff) << 16) |
				((SndData[6] & 0xff) << 8) |
				((SndData[7] & 0xff) << 0);	// 4-7: SendID

		if((StartMark != (int)'*') ||
				(sndUid != RcvID) ||
				(sndSid != RcvSid) ||
				(RcvSize != rsLen) ||
				(!CheckCheckSum(RcvData, RcvSize)))
		{
			state = WeldevikState.ST_BUSY;
			ret = ErrCode.E_RCV_FRAME;
			status.setWeldevikStatus(state, ret);
			return status;
		}

		if(ResCode != 0)
		{
			WeldevikLog.putLogToSD(String.format("RESCODE:0x%02X", ResCode));
		}

		switch(ResCode)
		{
			case 0:
				if(RcvSize < (MIN_RES_FRAME_SIZE + ParamLen))
				{
					ret = ErrCode.E_RCV_FRAME;
				}
				else
				{
					// Cover Open Check
					if(getInfoBackdoor() != 0)
					{
						ret = ErrCode.E_COVER_OPEN;
					}
					// Film Empty Check
					else if(getInfoFilm() == 0)
					{
						ret = ErrCode.E_FILM_EMPTY;
					}
					else
					{
						state = WeldevikState.ST_IDLE;
						ret = ErrCode.RET_OK;
					}
				}
				break;
			case 0x7F:
				// On Printer Updating
				state = WeldevikState.ST_UPDATE;
				ret = ErrCode.RET_HOLD;
				break;
			case 0xA0:
				ret = ErrCode.E_OTHER_USED;
				break;
			case 0xA1:
				ret = ErrCode.E_NOT_IMAGE_DATA;
				break;
			case 0xA2:
				ret = ErrCode.E_BATTERY_EMPTY;
				break;
			case 0xA3:
				state = WeldevikState.ST_PRINT;
				ret = ErrCode.E_PRINTING;
				break;
			case 0xA4:
				ret = ErrCode.E_EJECTING;
				break;
			case 0xA5:
				ret = ErrCode.E_TESTING;
				break;
			case 0xB4:
				ret = ErrCode.E_CHARGE;
				break;
			case 0xE0:
				ret = ErrCode.E_CONNECT;
				break;
			case 0xF0:
				ret = ErrCode.E_RCV_FRAME;
				break;
			case 0xF1:
				ret = ErrCode.E_RCV_FRAME;
				break;
			case 0xF2:
				ret = ErrCode.E_RCV_FRAME;
				break;
			case 0xF3:
				ret = ErrCode.E_RCV_FRAME;
				break;
			case 0xF4:
				ret = ErrCode.E_FILM_EMPTY;
				break;
			case 0xF5:
				ret = ErrCode.E_CAM_POINT;
				break;
			case 0xF6:
				ret = ErrCode.E_MOTOR;
				break;
			case 0xF7:
				ret = ErrCode.E_UNMATCH_PASS;	// Printpass error
				break;
			case 0xF8:
				ret = ErrCode.E_PI_SENSOR;
				break;
			// Result codes not listed are reported as a frame error.
			default:
				ret = ErrCode.E_RCV_FRAME;
				break;
		}

		if(ResCode != 0)
		{
			Log.d("checkResponseFrame", "resCode:" + String.valueOf(ResCode));
			Log.d("checkResponseFrame", "ErrCode:" + ret.toString());
		}

		status.setWeldevikStatus(state, ret);
		return status;
	}

	/**
	 * For command 182 only, cover-open and film-empty results become idle/OK; other commands and
	 * statuses are left alone. The status object is changed in place.
	 */
	void judgeSidErr(short cmd, WeldevikStatus status)
	{
		if(cmd == 182)
		{
			if((status.ErrCode_2 == ErrCode.E_FILM_EMPTY) || (status.ErrCode_2 == ErrCode.E_COVER_OPEN))
			{
				status.setWeldevikStatus(WeldevikState.ST_IDLE, ErrCode.RET_OK);
			}
		}
	}

	/**
	 * Reads an unsigned 16-bit field that starts offset bytes into the payload. A reply too short
	 * for it gives 0, which callers cannot tell apart from a real zero.
	 */
	int getResponseShortData(int offset)
	{
		if(RcvSize < (RESPONSE_DATA_OFFSET + offset + 2))
		{
			return 0;
		}
		return (((RcvData[(RESPONSE_DATA_OFFSET + offset)] & 0xff) << 8) |
				((RcvData[(RESPONSE_DATA_OFFSET + offset + 1)] & 0xff) << 0));
	}

	int getResponseByteData(int offset)
	{
		if(RcvSize < (RESPONSE_DATA_OFFSET + offset + 1))
		{
			return 0;
		}
		return (RcvData[(RESPONSE_DATA_OFFSET + offset)] & 0xff);
	}

	/**
	 * Same as the 16-bit reader but for 32 bits; values with the top bit set come back as negative
	 * ints.
	 */
	int getResponseLongData(int offset)
	{
		if(RcvSize < (RESPONSE_DATA_OFFSET + offset + 4))
		{
			return 0;
		}
		return (((RcvData[(RESPONSE_DATA_OFFSET + offset)] & 0xff) << 24) |
				((RcvData[(RESPONSE_DATA_OFFSET + offset + 1)] & 0xff) << 16) |
				((RcvData[(RESPONSE_DATA_OFFSET + offset + 2)] & 0xff) << 8) |
				((RcvData[(RESPONSE_DATA_OFFSET + offset + 3)] & 0xff) << 0));
	}

	/**
	 * Copies RcvSize minus 20 bytes, starting at offset into the payload, into a string, one char
	 * per byte by a plain cast with no charset decoding. Returns "" when the reply has no payload.
	 */
	String getResponseStringData(int offset)
	{
		int len;
		char[] buf;
		String s = new String();
		String t;
		int i;

		len = RcvSize - MIN_RES_FRAME_SIZE;
		if(len < 1)
		{
			return "";
		}

		for(i = 0; i < len; i++)
		{
			buf = new char[1];
			buf[0] = (char)RcvData[(RESPONSE_DATA_OFFSET + i + offset)];
			t = new String(buf);
			s += t;
		}
		return s;
	}

	/**
	 * Returns 1 without copying when the reply is too short for len bytes at offset, and 0 after
	 * copying; buf must hold len bytes.
	 */
	int getResponseArrayData(int offset, byte[] buf, int len)
	{
		if(RcvSize < (RESPONSE_DATA_OFFSET + offset + len))
		{
			return 1;
		}
		System.arraycopy(RcvData, (RESPONSE_DATA_OFFSET + offset), buf, 0, len);
		return 0;
	}

	/**
	 * Like getResponseShortData but sign-extended, e.g. bytes 0xFF 0xFE give -2.
	 */
	int getResponseSignedShortData(int offset)
	{
		if(RcvSize < (RESPONSE_DATA_OFFSET + offset + 2))
		{
			return 0;
		}
		short s = (short)(((RcvData[(RESPONSE_DATA_OFFSET + offset)] & 0xff) << 8) |
				((RcvData[(RESPONSE_DATA_OFFSET + offset + 1)] & 0xff) << 0));
		return s;
	}

	/**
	 * The info readers need the full 16-byte header. This one reads bit 2 of byte 14, and shifting
	 * the signed byte is harmless because only low bits are kept.
	 */
	int getInfoPrintState()
	{
		if(RcvSize < RESPONSE_DATA_OFFSET)
		{
			return 0;		// none
		}
		return ((RcvData[(RESPONSE_INFO_OFFSET + 1)] >> 2) & 0x01);	// PrintState
	}

	int getInfoBackdoor()
	{
		if(RcvSize < RESPONSE_DATA_OFFSET)
		{
			return 0;		// none
		}
		return ((RcvData[(RESPONSE_INFO_OFFSET + 2)] >> 7) & 0x01);	// door open
	}

	/**
	 * Three-bit level from bits 4-6 of byte 15; unlike the other info readers, it returns -1 when
	 * the reply is too short to hold the value.
	 */
	int getInfoBattery()
	{
		if(RcvSize < RESPONSE_DATA_OFFSET)
		{
			return -1;
		}
		return ((RcvData[(RESPONSE_INFO_OFFSET + 2)] >> 4) & 0x07);	// BatteryLevel
	}

	/**
	 * The low four bits of byte 15; checkResponseFrame treats a value of 0 here as film empty.
	 */
	int getInfoFilm()
	{
		if(RcvSize < RESPONSE_DATA_OFFSET)
		{
			return 0;		// none
		}
		return ((RcvData[(RESPONSE_INFO_OFFSET + 2)] >> 0) & 0x0F);	// PrintCount
	}

	void setRcvSize(int len)
	{
		RcvSize = len;
	}

	/**
	 * Adds the bytes that the stream holds now to the reply. A reply may come in several TCP
	 * segments, so it is whole only once as many bytes are in as its LEN (bytes 2-3) gives;
	 * setRcvSize(0) starts the next reply.
	 */
	boolean addRcvData(InputStream is) throws IOException
	{
		// The buffer grows by exactly what available() reports, so the read cannot go past its
		// end; when nothing is available the read asks for 0 bytes.
		RcvData = Arrays.copyOf(RcvData, RcvSize + is.available());
		RcvSize += is.read(RcvData, RcvSize, RcvData.length - RcvSize);
		// LEN is read as an unsigned 16-bit value, and a reply with fewer than 4 bytes is never
		// complete.
		return (RcvSize >= 4) && (RcvSize >= (((RcvData[2] & 0xff) << 8) | (RcvData[3] & 0xff)));
	}

	/**
	 * Replaces the buffer without changing RcvSize, so the caller must set a matching size.
	 */
	void setRcvData(byte[] buf)
	{
		RcvData = buf;
	}

	byte[] getSndData()
	{
		return SndData;
	}

	int getSndSize()
	{
		return SndSize;
	}

	byte[] getRcvData()
	{
		return RcvData;
	}

	int getRcvSize()
	{
		return RcvSize;
	}
}
