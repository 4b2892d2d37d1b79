/*
 * Runs on its own thread after a print command has been sent. It polls the printer about once a
 * second, each time over a fresh connection, until the printer reports the job done, reports an
 * error, or the wait times out, and then reports the result through one of two callbacks. Prog and
 * cancelFlg are volatile because other threads read progress through getProgress and request a
 * cancel through PrintCancel while run is looping. A cancel reaches the cancel callback with
 * idle/OK status, and every other ending goes to the send callback.
 */
package com.Weldevik.sdk;

import android.util.Log;

import com.Weldevik.sdk.WeldevikStatus.ErrCode;
import com.Weldevik.sdk.WeldevikStatus.WeldevikState;

import java.nio.channels.IllegalBlockingModeException;

public class NetworkCommunicationPrintThread extends Thread
{
	/**
	 * Checked at the top of each poll, so a cancel takes effect after at most one sleep plus one
	 * poll round trip.
	 */
	private volatile boolean cancelFlg;
	/**
	 * Percent of the expected print time that has passed: it climbs while printing, is 100 on
	 * completion and is 0 after a time-out or failure.
	 */
	private volatile int Prog;

	private WeldevikCallBack cancelCallback;
	private WeldevikCallBack sndCallback;
	/**
	 * Expected print duration in milliseconds, e.g. 20 seconds gives 20000; the progress and
	 * time-out formulas divide by it.
	 */
	private int					PrintTime;
	private int					UID;
	private short				Sid;
	private NetworkCommunicationParam param;


	NetworkCommunicationPrintThread(NetworkCommunicationParam tgt, int uid, short cmd, int sec, WeldevikCallBack callback)
	{
		param = tgt;
		sndCallback = callback;
		Sid = cmd;
		Prog = 0;
		PrintTime = sec*1000;
		cancelFlg = false;
		cancelCallback = null;
		UID = uid;
	}

	int getProgress()
	{
		return Prog;
	}

	/**
	 * Only sets the request; the callback is invoked later from run, on this thread, once the flag
	 * is noticed.
	 */
	void PrintCancel(WeldevikCallBack callback)
	{
		cancelCallback = callback;
		cancelFlg = true;
	}

	/**
	 * Sends one parameterless request with the stored command and UID, then returns the printer's
	 * parsed reply. A connect or send error comes back as busy with that error. A failed close
	 * replaces the parsed status with busy and the close error.
	 */
	private WeldevikStatus CheckPrintFinished()
	{
		WeldevikStatus status = new WeldevikStatus();
		WeldevikStatus.ErrCode ret = ErrCode.RET_OK;
		NetworkCommunication com = new NetworkCommunication();
		NetworkFrameData SndFrame = new NetworkFrameData();

		byte tmp[] = new byte[0];
		SndFrame.CreateSndData(UID, Sid, tmp, 0, param.Password);
		ret = com.Connect(param);
		if(ret != ErrCode.RET_OK)
		{
			status.setWeldevikStatus(WeldevikState.ST_BUSY, ret);
			return status;
		}
		ret = com.SndRcvData(param, SndFrame);
		if(ret != ErrCode.RET_OK)
		{
			status.setWeldevikStatus(WeldevikState.ST_BUSY, ret);
			// Closes before returning on the send-failure path; the close result is ignored here.
			com.Close(param);
			return status;
		}
		status = SndFrame.checkResponseFrame(0);
		ret = com.Close(param);
		if(ret != ErrCode.RET_OK)
		{
			status.setWeldevikStatus(WeldevikState.ST_BUSY, ret);
			return status;
		}
		return status;
	}

	public void run()
	{
		Log.d("thread", "thread start");
		WeldevikStatus status = new WeldevikStatus();
		boolean isTimeOut = true;
		int loop = 0;
		Log.d("thread", "PrintTime:" + String.valueOf(PrintTime));
		Prog = 0;

		// A cancel made before the thread runs is handled here only when a cancel callback exists.
		// With a null callback the loop still stops at its first check, and the send callback then
		// gets idle/OK with progress 100.
		if(cancelFlg && cancelCallback != null)
		{
			Log.d("thread", "PrintCanncel");
			status.setWeldevikStatus(WeldevikState.ST_IDLE, ErrCode.RET_OK);
			cancelCallback.FinishCallBack(status);
			return;
		}

		if(param == null)
		{
			Log.e("thread", "NullObject");
			status.setWeldevikStatus(WeldevikState.ST_BUSY,ErrCode.E_CONNECT);
			sndCallback.FinishCallBack(status);
			return;
		}

		try
		{
			int time = 1;

			// First progress step, shown during the first one-second wait, e.g. 100000 / 20000 = 5
			// percent for a 20 s print.
			Prog = 100*1000 / PrintTime;
			Thread.sleep(1000);

			while(true)	// チェック・スリープ
			{
				if(cancelFlg)
				{
					Log.d("thread", "PrintCanncel");
					isTimeOut = false;
					break;
				}
				status = CheckPrintFinished();
				// Hold means the printer is updating and is treated as still printing, so the
				// status passed on shows printing rather than update.
				if((status.ErrCode_2 == ErrCode.E_PRINTING) || (status.ErrCode_2 == ErrCode.RET_HOLD))
				{
					if(status.ErrCode_2 == ErrCode.RET_HOLD)
					{
						// On Printer Updating
						status.WeldevikState_2 = WeldevikState.ST_PRINT;
						status.ErrCode_2 = ErrCode.E_PRINTING;
					}
					time++;
					Log.d("thread", "cnt++");
					// Progress 99%まではここで更新
					loop = time*100*1000 / PrintTime;
					if(loop < 99)
					{
						Prog = loop;
						Thread.sleep(1000);
						continue;
					}
					// Progress 99%以降はタイムアウト(300%)まで待機
					if(loop < 300)
					{
						Thread.sleep(1000);
						continue;
					}
					else
					{
						isTimeOut = true;
						status.setWeldevikStatus(WeldevikState.ST_BUSY, ErrCode.E_MEMORY);
						break;
					}
				}
				else if((status.ErrCode_2 == ErrCode.RET_OK) || (status.ErrCode_2 == ErrCode.E_FILM_EMPTY))
				{
					Log.d("thread", "Print Complete");
					isTimeOut = false;	// 印刷完了
					break;
				}
				else
				{
					Log.e("thread", "Response Error:" + status.ErrCode_2.toString());
					isTimeOut = true;	// 印刷中の状態ではない
					break;
				}
			}
		}
		catch (IllegalBlockingModeException ex)
		{
			WeldevikLog.putLogToSD("IllegalBlockingModeException");
			Log.e("thread", "IllegalBlockingMode");
			status.setWeldevikStatus(WeldevikState.ST_BUSY, ErrCode.E_CONNECT);
		}
		catch (IllegalArgumentException ex)
		{
			WeldevikLog.putLogToSD("IllegalArgumentException");
			Log.e("thread", "IllegalArgument");
			status.setWeldevikStatus(WeldevikState.ST_BUSY,ErrCode.E_CONNECT);
		}
		catch (InterruptedException ex)
		{
			WeldevikLog.putLogToSD("InterruptedException");
			Log.e("thread", "InterruptedException");
			status.setWeldevikStatus(WeldevikState.ST_BUSY,ErrCode.E_CONNECT);
		}
		// A cancel overrides every other outcome, errors included, provided a cancel callback was
		// supplied.
		if(cancelFlg && cancelCallback != null)
		{
			Prog = 0;
			status.setWeldevikStatus(WeldevikState.ST_IDLE, ErrCode.RET_OK);
			cancelCallback.FinishCallBack(status);
			Log.d("thread", "PrintCanncel");
			return;
		}
		else
		{
			if(isTimeOut)
			{
				Prog = 0;
			}
			else
			{
				Prog = 100;
				status.setWeldevikStatus(WeldevikState.ST_IDLE, ErrCode.RET_OK);
			}
			sndCallback.FinishCallBack(status);
		}
		Log.d("thread", "thread end");
	}
}
