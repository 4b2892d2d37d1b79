package com.Weldevik.sdk;

import android.graphics.Bitmap;

import com.Weldevik.sdk.WeldevikStatus.ErrCode;
import com.Weldevik.sdk.WeldevikStatus.WeldevikState;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;

import javax.net.SocketFactory;

/**
 * The printer's frame protocol under WeldevikClass. Each call makes one request/reply exchange on
 * the connection that ConnectWeldevik opened; image, print, firmware and update calls start a
 * thread with its own connections and report through the callback. Payloads, big-endian:
 * <pre>
 * SID   request                           reply payload
 * C0    -                                 model name
 * C1    -                                 FwVer u16, FpgaVer u16, BootVer u16
 * C2    -                                 width u16, height u16, prints u32, film max u8, print s u8
 * C3    -                                 rank u8, thresh u8, picType u8, 0, TransSize u32, JpegSize u32
 * C4    width u16                         width x (R, G, B) shading levels 0-100
 * C5    -                                 - (A3 while printing)
 * C6    -                                 (function u8, version u8) pairs
 * C7    -                                 rewrites u16, not written u8, retries u8, program no u16
 * D0    -                                 password enabled u8
 * D1    password u16                      match u8
 * D2    old u16, new u16                  -
 * B3    1 lock / 0 unlock                 -
 * B6    - (power off)                     -
 * B8    mode u8 (0 get, 1 extend, 2 set, 3 set and keep), times 4 x u8, 7 x 0
 *                                         times in force 4 x u8, times kept 4 x u8
 * 50    - (reset image)                   -
 * 51    format u8, option u8, size u32    -
 * 52    sequence u32, JPEG bytes          sequence u32
 * 53    - (image end)                     -
 * 54    - (print)                         -
 * A1    sequence u32, 1024 firmware bytes sequence u32
 * A6    - (flash backup)                  -
 * </pre>
 * The threads name B5, BF, A0, A2, A7 and B8 themselves. Battery and film count come from the
 * status bits of every reply. While its password is enabled, the printer answers F7 to a frame
 * with another PIN, D0 and D1 aside.
 */
class WeldevikProtocol {

	static final short SID_RESET_IMAGE = 0x50;
	static final short SID_IMAGE_START = 0x51;
	static final short SID_IMAGE_DATA = 0x52;
	static final short SID_IMAGE_END = 0x53;
	static final short SID_PRINT = 0x54;
	static final short SID_FW_DATA = 0xA1;
	static final short SID_FLASH_BACKUP = 0xA6;
	static final short SID_LOCK = 0xB3;
	static final short SID_POWER_OFF = 0xB6;
	static final short SID_AUTO_POWER_OFF = 0xB8;
	static final short SID_NAME = 0xC0;
	static final short SID_VERSION = 0xC1;
	static final short SID_PARAMETER = 0xC2;
	static final short SID_PARAMETER_SIZE = 0xC3;
	static final short SID_SHADING = 0xC4;
	static final short SID_STATUS = 0xC5;
	static final short SID_FUNCTION_VERSION = 0xC6;
	static final short SID_FW_RESULT = 0xC7;
	static final short SID_PASSWORD_ENABLE = 0xD0;
	static final short SID_PASSWORD_CHECK = 0xD1;
	static final short SID_PASSWORD_CHANGE = 0xD2;

	/**
	 * Where a null host and port -1 lead when the settings weldevik.printer.host and
	 * weldevik.printer.port (system properties) are not given.
	 */
	static final String DEFAULT_HOST = "127.0.0.1";
	static final int DEFAULT_PORT = 8080;

	private final NetworkCommunicationParam Param = new NetworkCommunicationParam();
	private final NetworkCommunication Com = new NetworkCommunication();
	private final ShadingTableAccess Shading = new ShadingTableAccess();
	/**
	 * This is drawn once per instance, written into every frame and handed to each thread this
	 * instance starts.
	 */
	private final int UID = new Random().nextInt();
	/**
	 * These defaults change only through setDebugParam; a new image thread reads them when it is
	 * created.
	 */
	private int MaxFrameSize = 15000;
	private int DelayTime = 0;
	private int ImageFormat = 16;
	private int ImageOption = 0;
	private int PrintDelay = 0;
	/**
	 * Each parameter read replaces this with the printer's print time, which startPrint hands to
	 * the print thread.
	 */
	private int PrintTime = 10;
	private NetworkCommunicationSndImageThread ImageThread;
	private NetworkCommunicationPrintThread PrintThread;
	private NetworkCommunicationSndFirmwareThread FirmwareThread;
	private NetworkCommunicationUpdateThread UpdateThread;

	void setNetworkParam(String TargetIP, int TargetPort, SocketFactory mSocketFactory) {
		// A null host or port -1 falls back to the system property first and to the default
		// second.
		Param.IpAddress = (TargetIP != null) ? TargetIP : System.getProperty("weldevik.printer.host", DEFAULT_HOST);
		Param.Port = (TargetPort != -1) ? TargetPort : Integer.getInteger("weldevik.printer.port", DEFAULT_PORT);
		Param.SockFact = mSocketFactory;
	}

	void setCommunicationParam(int SndTimeOut, int RcvTimeOut, int RetryCnt) {
		Param.SndTimeOut = SndTimeOut;
		Param.RcvTimeOut = RcvTimeOut;
		Param.RetryCnt = RetryCnt;
	}

	/**
	 * Nothing is sent here. The PIN is only stored for later frames, and the returned status is
	 * the default OK one.
	 */
	WeldevikStatus setSecurityPassword(int PasswordInt) {
		Param.Password = PasswordInt;
		return new WeldevikStatus();
	}

	void setImageFormat(int Format) {
		ImageFormat = Format;
	}

	void setPrintDelay(int Delay) {
		PrintDelay = Delay;
	}

	void setProgramReqNo(int No) {
		Param.ProgramReqNo = No;
	}

	void setDebugParam(int maxFrameSize, int delayTime, int format, int option, int retryDelayTime, int reconnectDelayTime) {
		MaxFrameSize = maxFrameSize;
		DelayTime = delayTime;
		ImageFormat = format;
		ImageOption = option;
		Param.RetryDelayTime = retryDelayTime;
		Param.ReconnectDelayTime = reconnectDelayTime;
	}

	void getDebugParam(WeldevikPrintSetting Setting) {
		Setting.MaxFrameSize = MaxFrameSize;
		Setting.DelayTime = DelayTime;
		Setting.IMAGE_Format = ImageFormat;
		Setting.IMAGE_Option = ImageOption;
		Setting.RetryDelayTime = Param.RetryDelayTime;
		Setting.ReconnectDelayTime = Param.ReconnectDelayTime;
	}

	boolean WeldevikSetOutputLog(String Path) {
		return WeldevikLog.SetLogPath(Path);
	}

	/**
	 * 0 for RET_OK; 1 for an empty film pack or an open cover, which leave the reply's data
	 * readable and block nothing but printing; 2 for everything else.
	 */
	int judgeErrLevel(WeldevikStatus Status) {
		switch (Status.ErrCode_2) {
			case RET_OK:
				return 0;
			case E_FILM_EMPTY:
			case E_COVER_OPEN:
				return 1;
			default:
				return 2;
		}
	}

	WeldevikStatus ConnectWeldevik() {
		return Result(Com.Connect(Param));
	}

	WeldevikStatus CloseWeldevik() {
		return Result(Com.Close(Param));
	}

	/**
	 * A fresh WeldevikStatus stands for OK, so only failures are written into it.
	 */
	private static WeldevikStatus Result(ErrCode ret) {
		WeldevikStatus status = new WeldevikStatus();
		if (ret != ErrCode.RET_OK) {
			status.setWeldevikStatus(WeldevikState.ST_BUSY, ret);
		}
		return status;
	}

	/**
	 * One request and its reply, which must carry at least ResLen payload bytes.
	 */
	static WeldevikStatus Exchange(NetworkCommunication com, NetworkCommunicationParam param, int uid, short sid, byte[] prm, int ResLen, NetworkFrameData frame) {
		// The caller's frame is reused for the reply, so it holds the reply's data once this
		// returns.
		frame.CreateSndData(uid, sid, prm, prm.length, param.Password);
		WeldevikStatus status = Result(com.SndRcvData(param, frame));
		// A transport failure returns before the reply is checked or its SID judged.
		if (status.ErrCode_2 != ErrCode.RET_OK) {
			return status;
		}
		status = frame.checkResponseFrame(ResLen);
		frame.judgeSidErr(sid, status);
		return status;
	}

	private WeldevikStatus Exchange(short sid, byte[] prm, int ResLen, NetworkFrameData frame) {
		return Exchange(Com, Param, UID, sid, prm, ResLen, frame);
	}

	private boolean Answered(WeldevikStatus Status) {
		// Levels 0 and 1 both count, so film-empty and cover-open replies are still read.
		return judgeErrLevel(Status) < 2;
	}

	/**
	 * Writes Value big-endian into Size bytes at Offset.
	 */
	static byte[] Put(byte[] Buf, int Offset, int Size, long Value) {
		// Bits above Size bytes are dropped; Put(buf, 2, 4, 0x12345678) writes 12 34 56 78 into
		// bytes 2-5.
		for (int i = 0; i < Size; i++) {
			Buf[Offset + i] = (byte) (Value >> (8 * (Size - 1 - i)));
		}
		return Buf;
	}

	WeldevikStatus getWeldevikPasswordEnable(WeldevikInfo Info) {
		NetworkFrameData frame = new NetworkFrameData();
		WeldevikStatus status = Exchange(SID_PASSWORD_ENABLE, new byte[0], 1, frame);
		if (Answered(status)) {
			Info.PasswordEnable = (frame.getResponseByteData(0) != 0);
		}
		return status;
	}

	/**
	 * A password that does not match clears PasswordEnable; the reply itself is OK.
	 */
	WeldevikStatus checkWeldevikPassword(int PasswordInt, WeldevikInfo Info) {
		NetworkFrameData frame = new NetworkFrameData();
		// Only the low 16 bits of the password are sent.
		WeldevikStatus status = Exchange(SID_PASSWORD_CHECK, Put(new byte[2], 0, 2, PasswordInt), 1, frame);
		if (Answered(status) && (frame.getResponseByteData(0) == 0)) {
			Info.PasswordEnable = false;
		}
		return status;
	}

	/**
	 * On success the new password is sent in every later frame.
	 */
	WeldevikStatus WeldevikChangePassword(int OldPass, int NewPass) {
		// The old password goes in bytes 0-1 and the new one in bytes 2-3.
		byte[] prm = Put(Put(new byte[4], 0, 2, OldPass), 2, 2, NewPass);
		WeldevikStatus status = Exchange(SID_PASSWORD_CHANGE, prm, 0, new NetworkFrameData());
		// Only RET_OK stores the new PIN; a film or cover error leaves the old one in use.
		if (status.ErrCode_2 == ErrCode.RET_OK) {
			Param.Password = NewPass;
		}
		return status;
	}

	/**
	 * The model name, then the model's print size from its parameters: InitialWeldevik sizes the
	 * shading data by ImageWidth right after this call.
	 */
	WeldevikStatus getWeldevikName(WeldevikInfo Info) {
		NetworkFrameData frame = new NetworkFrameData();
		WeldevikStatus status = Exchange(SID_NAME, new byte[0], 0, frame);
		if (Answered(status)) {
			Info.TargetName = frame.getResponseStringData(0);
			// The parameter read's status replaces the name's status.
			status = getParameter(Info);
		}
		return status;
	}

	WeldevikStatus getVersion(WeldevikInfo Info) {
		NetworkFrameData frame = new NetworkFrameData();
		WeldevikStatus status = Exchange(SID_VERSION, new byte[0], 6, frame);
		if (Answered(status)) {
			Info.FwVer = frame.getResponseShortData(0);
			Info.FpgaVer = frame.getResponseShortData(2);
			Info.BootVer = frame.getResponseShortData(4);
		}
		return status;
	}

	WeldevikStatus getBoaWeldevikParameter(WeldevikInfo Info) {
		return getParameter(Info);
	}

	WeldevikStatus getBobWeldevikParameter(WeldevikInfo Info) {
		return getParameter(Info);
	}

	private WeldevikStatus getParameter(WeldevikInfo Info) {
		NetworkFrameData frame = new NetworkFrameData();
		WeldevikStatus status = Exchange(SID_PARAMETER, new byte[0], 10, frame);
		if (Answered(status)) {
			Info.ImageWidth = frame.getResponseShortData(0);
			Info.ImageHeight = frame.getResponseShortData(2);
			Info.PrintCount = frame.getResponseLongData(4);
			Info.FilmMax = frame.getResponseByteData(8);
			Info.PrintTime = PrintTime = frame.getResponseByteData(9);
			Info.FilmNum = frame.getInfoFilm();
			Info.Battery = frame.getInfoBattery();
		}
		return status;
	}

	WeldevikStatus getBobWeldevikParameterSize(WeldevikInfo Info) {
		NetworkFrameData frame = new NetworkFrameData();
		WeldevikStatus status = Exchange(SID_PARAMETER_SIZE, new byte[0], 12, frame);
		if (Answered(status)) {
			Info.RankNum = frame.getResponseByteData(0);
			Info.TempThreshNum = frame.getResponseByteData(1);
			Info.picType = frame.getResponseByteData(2);
			Info.TransSize = frame.getResponseLongData(4);
			// The mask keeps only the low 32 bits, read as unsigned.
			Info.JpegSize = frame.getResponseLongData(8) & 0xFFFFFFFFL;
		}
		return status;
	}

	WeldevikStatus getShadingData(byte[] Data, int Width) {
		NetworkFrameData frame = new NetworkFrameData();
		// The reply must carry three levels per column; a width of 640 needs 1920 bytes.
		WeldevikStatus status = Exchange(SID_SHADING, Put(new byte[2], 0, 2, Width), Width * 3, frame);
		if (Answered(status)) {
			frame.getResponseArrayData(0, Data, Width * 3);
		}
		return status;
	}

	WeldevikStatus getWeldevikStatus() {
		return Exchange(SID_STATUS, new byte[0], 0, new NetworkFrameData());
	}

	WeldevikStatus getFunctionVersion(Map<Integer, Integer> Map) {
		NetworkFrameData frame = new NetworkFrameData();
		WeldevikStatus status = Exchange(SID_FUNCTION_VERSION, new byte[0], 0, frame);
		// Header and trailer take 20 bytes of the reply; two bytes a function follow the header.
		for (int i = 0; Answered(status) && (i < (frame.getRcvSize() - 20) / 2); i++) {
			// A 26-byte reply gives (26 - 20) / 2 = 3 entries, and a function that repeats
			// overwrites its earlier version.
			Map.put(frame.getResponseByteData(2 * i), frame.getResponseByteData(2 * i + 1));
		}
		return status;
	}

	WeldevikStatus WeldevikPowerOff() {
		return Exchange(SID_POWER_OFF, new byte[0], 0, new NetworkFrameData());
	}

	WeldevikStatus WeldevikLock(byte Mode) {
		return Exchange(SID_LOCK, new byte[]{Mode}, 0, new NetworkFrameData());
	}

	/**
	 * Modes 2 and 3 send AutoPowerOffTime1-4; every mode reads back the times in force into
	 * AutoPowerOffTime1-4 and the kept ones into SetupAutoPowerOffTime1-4.
	 */
	WeldevikStatus setBobAutoPowerOffConfig(int Mode, WeldevikInfo Info) {
		NetworkFrameData frame = new NetworkFrameData();
		byte[] prm = new byte[12];
		prm[0] = (byte) Mode;
		// Modes 0 and 1 leave bytes 1-4 zero, and bytes 5-11 are always zero.
		if (Mode >= 2) {
			prm[1] = (byte) Info.AutoPowerOffTime1;
			prm[2] = (byte) Info.AutoPowerOffTime2;
			prm[3] = (byte) Info.AutoPowerOffTime3;
			prm[4] = (byte) Info.AutoPowerOffTime4;
		}
		WeldevikStatus status = Exchange(SID_AUTO_POWER_OFF, prm, 8, frame);
		if (Answered(status)) {
			Info.AutoPowerOffTime1 = frame.getResponseByteData(0);
			Info.AutoPowerOffTime2 = frame.getResponseByteData(1);
			Info.AutoPowerOffTime3 = frame.getResponseByteData(2);
			Info.AutoPowerOffTime4 = frame.getResponseByteData(3);
			Info.SetupAutoPowerOffTime1 = frame.getResponseByteData(4);
			Info.SetupAutoPowerOffTime2 = frame.getResponseByteData(5);
			Info.SetupAutoPowerOffTime3 = frame.getResponseByteData(6);
			Info.SetupAutoPowerOffTime4 = frame.getResponseByteData(7);
		}
		return status;
	}

	WeldevikStatus WeldevikResetImage() {
		return Exchange(SID_RESET_IMAGE, new byte[0], 0, new NetworkFrameData());
	}

	WeldevikStatus sndBoaImage(Bitmap Image, int Width, int Height, WeldevikCallBack CallBack, byte[] ShadingData, String FilmType) {
		// A TransSize of 0 turns off the size check for this call.
		return SndImage(EncodeImage(Image, Width, Height, ShadingData), CallBack, FilmType, 0);
	}

	/**
	 * The shading tables are for SP-1 only, so ShadingData is not used here. A JPEG larger than
	 * the printer's TransSize is refused.
	 */
	WeldevikStatus sndBobImage(Bitmap Image, int Width, int Height, WeldevikCallBack CallBack, byte[] ShadingData, String FilmType, int TransSize) {
		return SndImage(EncodeImage(Image, Width, Height, new byte[0]), CallBack, FilmType, TransSize);
	}

	private WeldevikStatus SndImage(byte[] Jpeg, WeldevikCallBack CallBack, String FilmType, int TransSize) {
		WeldevikStatus status = new WeldevikStatus();
		WeldevikLog.putLogToSD("FilmType:" + FilmType + " JPEG:" + Jpeg.length);
		// A TransSize of 0 or less means no limit.
		if ((TransSize > 0) && (Jpeg.length > TransSize)) {
			status.setWeldevikStatus(WeldevikState.ST_BUSY, ErrCode.E_IMAGE_SIZE_OVER);
			return status;
		}
		// A new thread replaces the reference, so progress and cancel then reach only the newest
		// send. This returns at once, and the outcome comes through CallBack.
		ImageThread = new NetworkCommunicationSndImageThread(Param, UID, Jpeg, ImageFormat, ImageOption, MaxFrameSize, DelayTime, CallBack);
		ImageThread.start();
		return status;
	}

	/**
	 * Baseline JPEG of Width x Height with the bitmap centred on white. With shading data (R, G, B
	 * levels per column) each channel goes through the shading tables. The encoder reads whole
	 * 16x16 blocks, so it gets a grid padded to them and the frame header is then given the real
	 * size; the padding lies outside it.
	 */
	private byte[] EncodeImage(Bitmap Image, int Width, int Height, byte[] ShadingData) {
		// Width and height round up to multiples of 16; 600 x 400 gives a 608 x 400 grid.
		int pw = (Width + 15) / 16 * 16, ph = (Height + 15) / 16 * 16;
		int iw = Image.getWidth(), ih = Image.getHeight();
		// The offsets are negative when the bitmap is larger than the print, and its edges are
		// then cut. A 700-wide bitmap on 600 gives ox = -50.
		int ox = (Width - iw) / 2, oy = (Height - ih) / 2;
		// Shading needs three bytes per column, so an empty array turns it off.
		boolean shade = ShadingData.length >= Width * 3;
		int[] px = new int[iw * ih];
		Image.getPixels(px, 0, iw, 0, 0, iw, ih);
		byte[] rgb = new byte[pw * ph * 3];
		// White fills the margins around a smaller bitmap and the padding.
		Arrays.fill(rgb, (byte) 0xFF);
		for (int y = 0; y < ih; y++) {
			for (int x = 0; x < iw; x++) {
				if ((x + ox < 0) || (x + ox >= Width) || (y + oy < 0) || (y + oy >= Height)) {
					continue;
				}
				// i steps through the padded grid, with rows pw pixels wide; s picks the column's
				// R, G and B levels.
				int c = px[y * iw + x], i = ((y + oy) * pw + x + ox) * 3, s = (x + ox) * 3;
				int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
				if (shade) {
					r = Shading.getTableDataR(ShadingData[s] & 0xff, r) & 0xff;
					g = Shading.getTableDataG(ShadingData[s + 1] & 0xff, g) & 0xff;
					b = Shading.getTableDataB(ShadingData[s + 2] & 0xff, b) & 0xff;
				}
				rgb[i] = (byte) r;
				rgb[i + 1] = (byte) g;
				rgb[i + 2] = (byte) b;
			}
		}
		JpegEncodeInfo info = new JpegEncodeInfo();
		info.uswNumSamplesPerLine = pw;
		info.uswNumLines = ph;
		new JpegEncode(rgb).jpeg_encode(info);
		// The encoder's buffer is cut to the encoded length.
		byte[] jpeg = Arrays.copyOf(info.pbOutputData, info.uinInputFileSize);
		// Segments follow SOI as marker, length; SOF0 holds lines at +5 and samples per line at +7.
		for (int i = 2; (jpeg[i + 1] & 0xff) != 0xDA; i += 2 + ((jpeg[i + 2] & 0xff) << 8) + (jpeg[i + 3] & 0xff)) {
			// i sits on a marker's 0xFF byte. The walk stops at SOS (0xDA), before the scan data.
			if ((jpeg[i + 1] & 0xff) == 0xC0) {
				// The padded sizes are overwritten, so a 608-sample line is declared as 600.
				Put(Put(jpeg, i + 5, 2, Height), i + 7, 2, Width);
			}
		}
		return jpeg;
	}

	int getSndImageProgress() {
		// This gives 0 before any image is sent.
		return (ImageThread == null) ? 0 : ImageThread.getProgress();
	}

	WeldevikStatus sndImageCancel(WeldevikCallBack CallBack) {
		if ((ImageThread != null) && ImageThread.isAlive()) {
			ImageThread.SndImageCancel(CallBack);
		}
		return new WeldevikStatus();
	}

	/**
	 * Waits the print delay, then asks for the print; on success a thread polls the status until the
	 * print is done and reports through the callback.
	 */
	WeldevikStatus startPrint(WeldevikCallBack CallBack) {
		try {
			// The delay runs on the caller's thread. An interrupt only cuts it short, and the
			// print is still requested.
			Thread.sleep(PrintDelay);
		} catch (InterruptedException e) {
			WeldevikLog.putLogToSD("InterruptedException");
		}
		WeldevikStatus status = Exchange(SID_PRINT, new byte[0], 0, new NetworkFrameData());
		// Only RET_OK starts the poll; a film or cover error returns with no thread and no
		// callback.
		if (status.ErrCode_2 == ErrCode.RET_OK) {
			PrintThread = new NetworkCommunicationPrintThread(Param, UID, SID_STATUS, PrintTime, CallBack);
			PrintThread.start();
		}
		return status;
	}

	int getPrintProgress() {
		return (PrintThread == null) ? 0 : PrintThread.getProgress();
	}

	WeldevikStatus printCancel(WeldevikCallBack CallBack) {
		if ((PrintThread != null) && PrintThread.isAlive()) {
			PrintThread.PrintCancel(CallBack);
		}
		return new WeldevikStatus();
	}

	/**
	 * Reads the Intel HEX or Motorola S-record file as lines and hands them to the send thread.
	 */
	WeldevikStatus sndBobFirmware(String Path, WeldevikCallBack CallBack) {
		WeldevikStatus status = new WeldevikStatus();
		ArrayList<String> lines = new ArrayList<String>();
		// A read error is only logged, and lines read before it stay in the list.
		try (BufferedReader reader = new BufferedReader(new FileReader(Path))) {
			for (String line; (line = reader.readLine()) != null; ) {
				if (!line.isEmpty()) {
					lines.add(line);
				}
			}
		} catch (IOException e) {
			WeldevikLog.putLogToSD("IOException:" + e.getMessage());
		}
		// An empty or unreadable file gives E_NOT_FIRMWARE_DATA without starting a thread.
		if (lines.isEmpty()) {
			status.setWeldevikStatus(WeldevikState.ST_BUSY, ErrCode.E_NOT_FIRMWARE_DATA);
			return status;
		}
		FirmwareThread = new NetworkCommunicationSndFirmwareThread(Param, UID, SID_FW_DATA, lines, false, CallBack);
		FirmwareThread.start();
		return status;
	}

	int getBobSndFirmwareProgress() {
		return (FirmwareThread == null) ? 0 : FirmwareThread.getProgress();
	}

	WeldevikStatus sndBobFirmwareCancel(WeldevikCallBack CallBack) {
		if ((FirmwareThread != null) && FirmwareThread.isAlive()) {
			FirmwareThread.SndFirmwareCancel(CallBack);
		}
		return new WeldevikStatus();
	}

	/**
	 * The update thread asks for a flash backup, then has the received firmware programmed.
	 */
	WeldevikStatus startBobFirmwareUpdate(WeldevikCallBack CallBack) {
		// This returns at once; the outcome comes through CallBack.
		UpdateThread = new NetworkCommunicationUpdateThread(Param, UID, SID_FLASH_BACKUP, CallBack);
		UpdateThread.start();
		return new WeldevikStatus();
	}

	int getBobFirmwareUpdateProgress() {
		return (UpdateThread == null) ? 0 : UpdateThread.getProgress();
	}

	WeldevikStatus updateBobFirmwareCancel(WeldevikCallBack CallBack) {
		if ((UpdateThread != null) && UpdateThread.isAlive()) {
			UpdateThread.UpdateCancel(CallBack);
		}
		return new WeldevikStatus();
	}

	/**
	 * Firmware that was received but not programmed gives E_FWUPDATE_FAIL.
	 */
	WeldevikStatus getBobFirmwareUpdateResult(WeldevikInfo Info) {
		NetworkFrameData frame = new NetworkFrameData();
		WeldevikStatus status = Exchange(SID_FW_RESULT, new byte[0], 6, frame);
		if (Answered(status)) {
			Info.RewriteNum = frame.getResponseShortData(0);
			Info.NotWrite = frame.getResponseByteData(2);
			Info.RetryNum = frame.getResponseByteData(3);
			Info.ProgramNo = frame.getResponseShortData(4);
			// A non-zero NotWrite turns an answered reply into an error, and the fields read stay
			// filled.
			if (Info.NotWrite != 0) {
				status.setWeldevikStatus(WeldevikState.ST_BUSY, ErrCode.E_FWUPDATE_FAIL);
			}
		}
		return status;
	}
}
