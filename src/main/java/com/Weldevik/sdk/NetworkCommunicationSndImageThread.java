/*
 * Runs on its own thread so the caller is not blocked: run opens a fresh connection with the
 * shared settings, sends every frame through WeldevikProtocol.Exchange, closes the connection and
 * ends with a single callback. Other threads read Prog through getProgress and ask for a cancel
 * through SndImageCancel. Both fields are volatile so that each side sees the other's writes.
 */
package com.Weldevik.sdk;

import android.util.Log;

import com.Weldevik.sdk.WeldevikStatus.ErrCode;
import com.Weldevik.sdk.WeldevikStatus.WeldevikState;

/**
 * Sends one JPEG on its own connection: image start with format, option and size, the data in
 * frames of at most MaxFrameSize bytes, each echoing its sequence number, then image end. It
 * reports one outcome, through sndCallback or, when cancelled, through cancelCallback after the
 * printer's image is reset.
 */
class NetworkCommunicationSndImageThread extends Thread {

	private NetworkCommunicationParam param;
	private int UID;
	private byte[] Jpeg;
	private int Format;
	private int Option;
	private int DataSize;
	private int DelayTime;
	private WeldevikCallBack sndCallback;
	private WeldevikCallBack cancelCallback;
	/**
	 * Checked before each data frame and again after the loop, so the frame already in flight
	 * still completes; once set, it outranks any error.
	 */
	private volatile boolean cancelFlg;
	private volatile int Prog;

	NetworkCommunicationSndImageThread(NetworkCommunicationParam param, int uid, byte[] jpeg, int format, int option, int maxFrameSize, int delayTime, WeldevikCallBack callback) {
		this.param = param;
		UID = uid;
		Jpeg = jpeg;
		Format = format;
		Option = option;
		// The frame's 16 bytes and the 4-byte sequence number come off the frame size.
		DataSize = maxFrameSize - NetworkFrameData.MIN_REQ_FRAME_SIZE - 4;
		DelayTime = delayTime;
		sndCallback = callback;
	}

	int getProgress() {
		return Prog;
	}

	void SndImageCancel(WeldevikCallBack callback) {
		// The callback is stored before the volatile flag is written, so the run thread is sure to
		// see the callback once it sees the flag.
		cancelCallback = callback;
		cancelFlg = true;
	}

	private boolean isOk(WeldevikStatus status) {
		return status.ErrCode_2 == ErrCode.RET_OK;
	}

	public void run() {
		NetworkCommunication com = new NetworkCommunication();
		NetworkFrameData frame = new NetworkFrameData();
		Prog = 0;
		WeldevikStatus status = new WeldevikStatus();
		ErrCode ret = com.Connect(param);
		if (ret != ErrCode.RET_OK) {
			status.setWeldevikStatus(WeldevikState.ST_BUSY, ret);
		} else {
			// Bytes 2 to 5 carry the JPEG length big-endian, after format and option.
			byte[] start = WeldevikProtocol.Put(new byte[]{(byte) Format, (byte) Option, 0, 0, 0, 0}, 2, 4, Jpeg.length);
			status = WeldevikProtocol.Exchange(com, param, UID, WeldevikProtocol.SID_IMAGE_START, start, 0, frame);
			for (int q = 0, off = 0; isOk(status) && !cancelFlg && (off < Jpeg.length); q++, off += DataSize) {
				int n = Math.min(DataSize, Jpeg.length - off);
				byte[] data = new byte[4 + n];
				System.arraycopy(Jpeg, off, data, 4, n);
				// Bytes 0 to 3 carry sequence number q, and the reply must hold at least 4 bytes
				// so the echo can be compared.
				status = WeldevikProtocol.Exchange(com, param, UID, WeldevikProtocol.SID_IMAGE_DATA, WeldevikProtocol.Put(data, 0, 4, q), 4, frame);
				if (isOk(status) && (frame.getResponseLongData(0) != q)) {
					Log.e("thread", "Sequence Error:" + q);
					status.setWeldevikStatus(WeldevikState.ST_BUSY, ErrCode.E_RCV_FRAME);
				}
				// Held at 99 so that 100 means the image end was accepted; with DataSize 10000 and
				// a 25000-byte JPEG, frames 0, 1 and 2 give 39, 79 and 99.
				Prog = (off + n) * 99 / Jpeg.length;
				try {
					Thread.sleep(DelayTime);
				} catch (InterruptedException e) {
					WeldevikLog.putLogToSD("InterruptedException");
				}
			}
			if (cancelFlg) {
				// Sent whatever the last status was, and its own result is dropped.
				WeldevikProtocol.Exchange(com, param, UID, WeldevikProtocol.SID_RESET_IMAGE, new byte[0], 0, frame);
			} else if (isOk(status)) {
				status = WeldevikProtocol.Exchange(com, param, UID, WeldevikProtocol.SID_IMAGE_END, new byte[0], 0, frame);
			}
			com.Close(param);
		}
		if (cancelFlg && (cancelCallback != null)) {
			Prog = 0;
			status.setWeldevikStatus(WeldevikState.ST_IDLE, ErrCode.RET_OK);
			cancelCallback.FinishCallBack(status);
			return;
		}
		if (isOk(status)) {
			Prog = 100;
		} else {
			Prog = 0;
			// Keeps the error code but reports the printer as busy.
			status.setWeldevikStatus(WeldevikState.ST_BUSY, status.ErrCode_2);
		}
		sndCallback.FinishCallBack(status);
	}
}
