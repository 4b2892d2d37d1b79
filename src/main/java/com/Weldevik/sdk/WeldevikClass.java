/*
 * Drives a networked device through one WeldevikProtocol object, Isp, which keeps network,
 * timeout, image-format and debug settings between calls. InitialWeldevik must succeed first. It
 * stores the address, sets and checks the password, reads the model name and, for index-1 models,
 * shading bytes, and only then sets InitFlg, which most other public operations test before doing
 * anything. Operations that depend on the model connect, read the model name, map it to an index
 * with _MoodelNameToIndex and route to the model-specific protocol call. They close the connection
 * before returning or before starting a long transfer. Each step yields a WeldevikStatus tested
 * either for exact ST_IDLE/RET_OK or through judgeErrLevel against EMERGENCY_ERR_LEVEL, and the
 * first failing status goes back to the caller; image sends first shrink the bitmap to the
 * device's reported size, keeping its aspect ratio.
 */
package com.Weldevik.sdk;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.Map;

import javax.net.SocketFactory;

/**
 * Facade over WeldevikProtocol. Each public operation checks InitFlg, opens its own connection, runs
 * its steps and closes the connection again on every path after a successful connect. The methods
 * are synchronized, so operations on one instance never overlap.
 */
public class WeldevikClass {
	
	/**
	 * Filled only by InitialWeldevik for index-1 models. Otherwise it stays at whatever an earlier
	 * initialisation left, starting as an empty array. It is passed unchanged to both image
	 * senders.
	 */
	private byte[] ShadingData = new byte[0];
	/**
	 * Single protocol object shared by every call on this instance. Values handed to it (network
	 * parameters in InitialWeldevik, timeouts in SetTimeout, image format in GetWeldevikInfo,
	 * debug settings and print delay) stay on it between operations, and the progress getters read
	 * values it holds.
	 */
	private WeldevikProtocol Isp = new WeldevikProtocol();

	/**
	 * Threshold for judgeErrLevel: a status at level 2 or higher aborts the current operation.
	 * Lower levels let the sequence continue even when the error code is not RET_OK.
	 */
	private final int EMERGENCY_ERR_LEVEL = 2;
	/**
	 * Becomes true only at the end of a fully successful InitialWeldevik. It is cleared at the
	 * start of every InitialWeldevik and by TerminateWeldevik, so a failed re-initialisation
	 * leaves the instance unusable and later operations return E_NOT_INITIALIZE.
	 */
	private boolean InitFlg = false;
	/**
	 * Last values passed to SetTimeout, kept here next to the copies forwarded to Isp.
	 */
	private int SndTimeOut;
	private int RcvTimeOut;
	private int RetryCnt;

	/**
	 * Maps a model name to a handler index: "WELDEVIK-xxxx" and "SP-1" give 1, "SP-2" gives 2, and
	 * anything else gives 0, which callers treat as not supported. Matching is exact and
	 * case-sensitive. A null name throws when it is logged, before any comparison.
	 */
	private int _MoodelNameToIndex(String TargetName){
		
		// Starts at 0, so a name matching none of the three literals comes back as the unsupported
		// index.
		int 	Index =0;

		// 定型の型名チェック 
		WeldevikLog.putLogToSD("[_getIndex]");
		Log.d("name = ", TargetName);
		Log.d("name length = ", String.valueOf(TargetName.length()));
		
		// The three checks are separate ifs, not else-if, but equals can match at most one
		// literal, so at most one of them assigns Index. The length test runs only after an exact
		// match.
		if (TargetName.equals("WELDEVIK-xxxx"))
		{
			if (TargetName.length() == 11)
				Index = 1;
		}
		
		if (TargetName.equals("SP-1"))
		{
			if (TargetName.length() == 4)
				Index = 1;
		}

		if (TargetName.equals("SP-2"))
		{
			if (TargetName.length() == 4)
				Index = 2;
		}
		return Index;
	}

	/**
	 * Stores the network parameters, configures the password, connects, authenticates, reads the
	 * model name and fetches model-specific data, then closes and sets InitFlg. Failures after
	 * ConnectWeldevik close the connection before returning; failures before it just return. On
	 * success the returned status is forced to ST_IDLE/RET_OK. A PasswordInt of -1 takes its own
	 * branch that skips the password-enable query.
	 */
	public synchronized WeldevikStatus InitialWeldevik(String TargetIP, int TargetPort, int PasswordInt, SocketFactory mSocketFactory) {
		

		WeldevikStatus	Status = new WeldevikStatus();
		WeldevikInfo		weldevikInfo = new WeldevikInfo();

		WeldevikLog.putLogToSD("[InitialWeldevik]");
		//2重Initialize
		if (InitFlg == true)
		{
			// Clearing the flag first means any early return below leaves the instance
			// uninitialised, even if an earlier initialisation had succeeded.
			InitFlg = false;
		}

		//パラメータ引継ぎ 
		Isp.setNetworkParam(TargetIP, TargetPort, mSocketFactory);
		
		// Only the address, the port and whether a SocketFactory was supplied are logged; the
		// factory object itself is not printed.
		Log.d("InitialWeldevik", TargetIP + " " + String.valueOf(TargetPort) + " SocketFactory:" + (mSocketFactory==null? "null":"Specify from app"));
		
		//パスワード設定
		Log.d("InitialWeldevik","password:****");
		WeldevikLog.putLogToSD("Password : ****");
		

		// パスワード設定 
		Status = Isp.setSecurityPassword(PasswordInt);
		// Password setup must be exactly ST_IDLE with RET_OK rather than merely below the
		// emergency level, so even a minor warning stops initialisation. No connection exists yet,
		// so nothing is closed.
		if ((Status.WeldevikState_2 != WeldevikStatus.WeldevikState.ST_IDLE) || (Status.ErrCode_2 != WeldevikStatus.ErrCode.RET_OK))
		{
			Log.d("setSecurityPassword", Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
	
		//カメラ接続 
		
		WeldevikLog.putLogToSD("ConnectWeldevik");
		Status = Isp.ConnectWeldevik();
		// Connect failures return without CloseWeldevik, since no connection was opened.
		if (Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
		{
			Log.d("ConnectWeldevik", Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}

		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());

		//パスワード認証 
		if(PasswordInt != -1)
		{
			// For any password other than -1, the device is first asked whether password
			// protection is on; the answer is written to weldevikInfo.PasswordEnable.
			Status = Isp.getWeldevikPasswordEnable(weldevikInfo);

			if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
			{
				Log.d("getWeldevikPasswordEnable", Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
				WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
				WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
				Isp.CloseWeldevik();
				return Status;
			}

			// When protection is off, the password check is skipped and initialisation continues
			// whatever PasswordInt was.
			if (weldevikInfo.PasswordEnable)
			{
				Status = Isp.checkWeldevikPassword(PasswordInt, weldevikInfo);
				if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL){
					Log.d("checkWeldevikPassword", Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
					WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
					WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
					Isp.CloseWeldevik();
					return Status;
				}

				// checkWeldevikPassword clears PasswordEnable when the password does not match. The
				// status is then forced to ST_BUSY with E_UNMATCH_PASS, even though judgeErrLevel
				// passed.
				if (weldevikInfo.PasswordEnable == false)
				{
					Log.d("checkWeldevikPassword", "PasswordEnable = false");
					Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_UNMATCH_PASS);
					WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
					WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
					Isp.CloseWeldevik();
					return Status;
				}
			}
		}
		else
		{
			// With -1 the enable query is skipped and checkWeldevikPassword runs directly. Only
			// its error level is tested, and PasswordEnable is not examined afterwards.
			Status = Isp.checkWeldevikPassword(PasswordInt, weldevikInfo);
			if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL){
				Log.d("checkWeldevikPassword", Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
				Isp.CloseWeldevik();
				return Status;
			}
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		}
		
		//形式名と機種コードの取得 
		
		Status = Isp.getWeldevikName(weldevikInfo);
		// getWeldevikName supplies the TargetName that picks the model path; a warning below the
		// emergency level still lets initialisation go on.
		if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL){
			Log.d("getWeldevikName", Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			Isp.CloseWeldevik();
			return Status;
		}
		
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		

		//Shadingデータ取得 
		Log.d("info.TargetName = ", weldevikInfo.TargetName);
		Log.d("info.TargetName length = ", String.valueOf(weldevikInfo.TargetName.length()));

		int Index = 0;
		// Index 1 reads shading data, index 2 needs nothing more, and 0 ends initialisation as
		// unsupported.
		Index = _MoodelNameToIndex(weldevikInfo.TargetName);
		
		if (Index == 1)
		{
			// The buffer holds three bytes per unit of ImageWidth: a width of 600 gives 1800
			// bytes. The field is replaced here, so later sends use the shading from the most
			// recent index-1 initialisation.
			ShadingData =  new byte[weldevikInfo.ImageWidth * 3];
			WeldevikLog.putLogToSD("getShadingData");
			// The status of this call is logged and then replaced by the RET_OK set just before
			// InitFlg, so it does not change the value returned.
			Status = Isp.getShadingData(ShadingData, weldevikInfo.ImageWidth);
								
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			
		}
		else if (Index == 2)
		{
			// 追加処理なし
		}
		
		else
		{
			// An unsupported model reports ST_IDLE with E_NOT_SUPPORTED and leaves InitFlg false.
			// The instance then stays unusable until a supported device is initialised.
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_IDLE, WeldevikStatus.ErrCode.E_NOT_SUPPORTED);
			Isp.CloseWeldevik();
			return Status;
		}
		
		// Connections are opened per operation, not kept between calls, so this one is closed
		// before the flag is set.
		Isp.CloseWeldevik();
		
		Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_IDLE, WeldevikStatus.ErrCode.RET_OK);
		// Reached only after every step above has passed.
		InitFlg = true;
		return Status;
	}

	/**
	 * Does not contact the device: it resets the program request number on Isp to 0 and clears
	 * InitFlg. When not initialised it returns ST_BUSY with E_NOT_INITIALIZE and changes nothing.
	 */
	public synchronized WeldevikStatus TerminateWeldevik(){

		WeldevikStatus Status = new WeldevikStatus();
		WeldevikLog.putLogToSD("[TerrminateWeldevik]");
		if(InitFlg == true)
		{
			Isp.setProgramReqNo(0);
			InitFlg = false;
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_IDLE, WeldevikStatus.ErrCode.RET_OK);
		}
		else
		{
			//初期化が済んでいないとエラー
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_INITIALIZE);
		}
		
		return Status;
	}
 
	/**
	 * Connects only to read the model name, closes, then hands the bitmap to the model-specific
	 * sender, which opens its own connection. A bitmap of any size is accepted because the sender
	 * scales it. An unsupported model returns ST_IDLE with E_NOT_SUPPORTED after the connection
	 * has already been closed.
	 */
	public synchronized WeldevikStatus SndImage(Bitmap imgBuff, WeldevikCallBack weldevikCallBack, String FilmType){
	
		WeldevikStatus Status = new WeldevikStatus();
		WeldevikInfo	 weldevikInfo = new WeldevikInfo();
	
		WeldevikLog.putLogToSD("[SndImage]");
		if(InitFlg == false)	//Initializeが済んでいないとエラー
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_INITIALIZE);
			Log.d("SndImage",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		// カメラ接続 
		WeldevikLog.putLogToSD("ConnectWeldevik");
		Status = Isp.ConnectWeldevik();
		if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL){
			Log.d("ConnectWeldevik",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		

		//形式名と機種コードの取得 
		Status = Isp.getWeldevikName(weldevikInfo);
		
		// Unlike InitialWeldevik, the name read here must be exactly ST_IDLE/RET_OK, so any
		// warning stops the send.
		if ((Status.WeldevikState_2 != WeldevikStatus.WeldevikState.ST_IDLE) || (Status.ErrCode_2 != WeldevikStatus.ErrCode.RET_OK))
		{
			Log.d("getWeldevikName", Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			Isp.CloseWeldevik();
			return Status;
		}
		
		 	
		//機種別処理の振り分け 
		int Index = 0;
		Log.d("info.TargetName = ", weldevikInfo.TargetName);
		Log.d("info.TargetName length = ", String.valueOf(weldevikInfo.TargetName.length()));		
		Index = _MoodelNameToIndex(weldevikInfo.TargetName);
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		// Closed before dispatch because both senders call ConnectWeldevik themselves.
		Isp.CloseWeldevik();
		if (Index == 1)
	                Status = _Sp1_SndImage(imgBuff, weldevikCallBack, FilmType);
	        else if (Index == 2)
		{
	                // SP-2の処理
	               Status = _Sp2_SndImage(imgBuff, weldevikCallBack, FilmType);
		}
	        else
	        {   // 非対応機種
	                // No close here: the connection was already closed before the dispatch.
	                Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_IDLE, WeldevikStatus.ErrCode.E_NOT_SUPPORTED);
	                return Status;
	        }
		return Status;
	}

	/**
	 * Index-1 sender. Steps in order: null check, connect, read the device image size with
	 * getBoaWeldevikParameter, scale the bitmap to fit inside it, reset the device image, close,
	 * send. The scaled bitmap, the device dimensions, the shading bytes and the film type go to
	 * sndBoaImage together.
	 */
	private WeldevikStatus _Sp1_SndImage(Bitmap ImageData, WeldevikCallBack weldevikCallBack, String FilmType){

		WeldevikStatus Status = new WeldevikStatus();
		WeldevikInfo	 weldevikInfo = new WeldevikInfo();
		Bitmap ImageCopy;		//コピーしたbitmap 
		Bitmap ImageResize;		//画像リサイズ用のワーク 
		float ResizeWidth;
		float ResizeHeight;   
		float ResizeRatio;
		int Width;
		int Height;
		
		WeldevikLog.putLogToSD("[_Sp1_SndImage]");

		//SP-1のSndImage
		//jpgフラグチェック後引数にbitmapが引き渡されたものとして処理 
		
		
		if (ImageData == null){		//jpegの解析・取得NG．SndImage処理を中断する．
			// A null bitmap is reported as ST_BUSY with E_CONNECT before any connection is made,
			// so nothing needs closing.
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_CONNECT);
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			return Status;
		}

		// カメラに接続する
		Status = Isp.ConnectWeldevik();
		if (Isp.judgeErrLevel(Status) >= EMERGENCY_ERR_LEVEL)
		{
			Log.d("ConnectWeldevik", Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			return Status;
		}
		
		//カメラ情報の取得

 		Status = Isp.getBoaWeldevikParameter(weldevikInfo);

		// The ImageWidth and ImageHeight used as scaling bounds below are read from this fresh
		// WeldevikInfo after the parameter call, which must be exactly ST_IDLE/RET_OK.
		if ((Status.WeldevikState_2 != WeldevikStatus.WeldevikState.ST_IDLE) || (Status.ErrCode_2 != WeldevikStatus.ErrCode.RET_OK))
		{
			Log.d("getBoaWeldevikParameter",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			Isp.CloseWeldevik();
			return Status;
		}
		
		// 画像リサイズ処理 
		// bitmapデータの取得
		
		ImageCopy = ImageData.copy(Bitmap.Config.ARGB_8888, true);
		// All work is done on a mutable ARGB_8888 copy, so the caller's bitmap is never resized or
		// changed. When no scaling is needed, this copy is what gets sent.
		ImageResize = ImageCopy;

		// bitmapデータのwidthとheightを取得
		Width  = ImageResize.getWidth();
		Height = ImageResize.getHeight();

		Log.d("SndImage", "src:"+String.valueOf(Width)+" x "+String.valueOf(Height));
		// Four cases: both sides fit (send as is), both too large, only the width too large, only
		// the height too large. Scaling keeps the aspect ratio and never enlarges an image that
		// already fits.
		if ((Width <= weldevikInfo.ImageWidth) && (Height <= weldevikInfo.ImageHeight))
		{
			//リサイズなし 
		}
		else if ((Width > weldevikInfo.ImageWidth) && (Height > weldevikInfo.ImageHeight))
		{
			ResizeWidth  = (float)weldevikInfo.ImageWidth / (float)Width;
			ResizeHeight = (float)weldevikInfo.ImageHeight / (float)Height;
			// The smaller ratio is the one that makes both sides fit. Device 600x800, source
			// 1200x1200: ratios 0.5 and 0.667, width wins, height becomes 1200*0.5 = 600, so
			// 600x600 is sent.
			if (ResizeWidth < ResizeHeight)
			{
				ResizeHeight  = (float)Height * ResizeWidth;
				ResizeRatio   = ResizeWidth;
				ImageResize = Bitmap.createScaledBitmap(ImageResize, weldevikInfo.ImageWidth, (int)ResizeHeight, true);
				Log.d("SndImage", "scale:"+String.valueOf(ResizeRatio));
				Log.d("SndImage", "dst:"+String.valueOf(weldevikInfo.ImageWidth)+" x "+String.valueOf((int)ResizeHeight));
			}
			else
			{
				// The height ratio is smaller or equal here. Device 600x800, source 900x2000:
				// ratios 0.667 and 0.4, width becomes 900*0.4 = 360, giving 360x800; any
				// fractional part is dropped by the int cast.
				ResizeWidth   = (float)Width * ResizeHeight;
				ResizeRatio   = ResizeHeight;
				ImageResize = Bitmap.createScaledBitmap(ImageResize, (int)ResizeWidth, weldevikInfo.ImageHeight, true);
				Log.d("SndImage", "scale:"+String.valueOf(ResizeRatio));
				Log.d("SndImage", "dst:"+String.valueOf((int)ResizeWidth)+" x "+String.valueOf(weldevikInfo.ImageHeight));
			}
		}
		else if (Width > weldevikInfo.ImageWidth)
		{
			// Only the width exceeds the bound. Device 600x800, source 1000x700: ratio 0.6, height
			// 700*0.6 = 420, result 600x420.
			ResizeWidth  = (float)weldevikInfo.ImageWidth / (float)Width;
			ResizeHeight  = (float)Height * ResizeWidth;
			ImageResize = Bitmap.createScaledBitmap(ImageResize, weldevikInfo.ImageWidth, (int)ResizeHeight, true);
			Log.d("SndImage", "scale:"+String.valueOf(ResizeWidth));
			Log.d("SndImage", "dst:"+String.valueOf(weldevikInfo.ImageWidth)+" x "+String.valueOf((int)ResizeHeight));
		}
		else
		{
			// Remaining case, only the height exceeds the bound. Device 600x800, source 500x1000:
			// ratio 0.8, width 500*0.8 = 400, result 400x800.
			ResizeHeight  = (float)weldevikInfo.ImageHeight / (float)Height;
			ResizeWidth   = (float)Width * ResizeHeight;
			ImageResize = Bitmap.createScaledBitmap(ImageResize, (int)ResizeWidth, weldevikInfo.ImageHeight, true);
			Log.d("SndImage", "scale:"+String.valueOf(ResizeHeight));
			Log.d("SndImage", "dst:"+String.valueOf((int)ResizeWidth)+" x "+String.valueOf(weldevikInfo.ImageHeight));
		}

		// リサイズデータが無駄にメモリを使うことのないようにとりあえずコントロールから除外
		if (ImageCopy.isRecycled())
			ImageCopy.recycle();

		// Resetイメージ 
		Status = Isp.WeldevikResetImage();
		// The device image reset must succeed exactly before any data is sent; a failure closes
		// the connection and returns.
		if ((Status.WeldevikState_2 != WeldevikStatus.WeldevikState.ST_IDLE) || (Status.ErrCode_2 != WeldevikStatus.ErrCode.RET_OK))
		{
			Log.d("resetImage",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			Isp.CloseWeldevik();
			return Status;
		}
		
		// SndImage送信 
			
		Isp.CloseWeldevik();
		// The send is issued after CloseWeldevik, so it does not share the connection used above.
		// Its status is returned as it is after logging.
		Status = Isp.sndBoaImage(ImageResize, weldevikInfo.ImageWidth, weldevikInfo.ImageHeight, weldevikCallBack, ShadingData, FilmType);
		// The device dimensions are passed, not those of the scaled bitmap. A 400x800 result on a
		// 600x800 device still goes out with 600 and 800 next to the smaller bitmap.
		if ((Status.WeldevikState_2 != WeldevikStatus.WeldevikState.ST_IDLE) || (Status.ErrCode_2 != WeldevikStatus.ErrCode.RET_OK))
		{
			Log.d("sndBoaImage", Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		}
		
		return Status;
	}
		
	/**
	 * Index-2 sender. It keeps the order of the index-1 sender but reads parameters with
	 * getBobWeldevikParameter and then getBobWeldevikParameterSize. It sends with sndBobImage,
	 * which also takes weldevikInfo.TransSize.
	 */
	private WeldevikStatus _Sp2_SndImage(Bitmap ImageData, WeldevikCallBack weldevikCallBack, String FilmType){
		
		WeldevikStatus Status = new WeldevikStatus();
		WeldevikInfo	 weldevikInfo = new WeldevikInfo();

		Bitmap ImageCopy;		//コピーしたbitmap 
		Bitmap ImageResize;		//画像リサイズ用のワーク 
		float ResizeWidth;
		float ResizeHeight;   
		float ResizeRatio;
		int Width;
		int Height;
		
		WeldevikLog.putLogToSD("[_Sp2_SndImage]");
		
		
		//SP-2のSndImage
		//jpgフラグチェック後引数にbitmapが引き渡されたものとして処理 
		
		if (ImageData == null){		//jpegの解析・取得NG．SndImage処理を中断する．
			// Null bitmap handling matches the index-1 sender: ST_BUSY with E_CONNECT and no
			// connection made.
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_CONNECT);
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			return Status;
		}

		// カメラに接続する
		Status = Isp.ConnectWeldevik();
		if (Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
		{
			Log.d("ConnectWeldevik",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			return Status;
		}

		//カメラ情報の取得
 		Status = Isp.getBobWeldevikParameter(weldevikInfo);
		
		// Both parameter reads must be exactly ST_IDLE/RET_OK, and the size read runs only after
		// the first one succeeds.
		if ((Status.WeldevikState_2 != WeldevikStatus.WeldevikState.ST_IDLE) || (Status.ErrCode_2 != WeldevikStatus.ErrCode.RET_OK))
		{
			Log.d("getBobWeldevikParameter", Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			Isp.CloseWeldevik();
			return Status;

		}
		else
		{
			//Bobのパラメータサイズに関する設定の取得 
			Status = Isp.getBobWeldevikParameterSize(weldevikInfo);

			// A failure here aborts before any scaling. The WeldevikInfo filled by these reads is
			// the one whose TransSize goes to sndBobImage at the end.
			if ((Status.WeldevikState_2 != WeldevikStatus.WeldevikState.ST_IDLE) || (Status.ErrCode_2 != WeldevikStatus.ErrCode.RET_OK))
			{
				Log.d("getBobWeldevikParameterSize", Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
				WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
				WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
				Isp.CloseWeldevik();
				return Status;
			}
		}

		// 画像リサイズ処理 
		// bitmapデータの取得 
		
		ImageCopy = ImageData.copy(Bitmap.Config.ARGB_8888, true);
		// Scaling below follows the same fit rules as the index-1 sender, bounded by this model's
		// ImageWidth and ImageHeight.
		ImageResize = ImageCopy;

		// bitmapデータのwidthとheightを取得
		Width  = ImageResize.getWidth();
		Height = ImageResize.getHeight();

		Log.d("SndImage", "src:"+String.valueOf(Width)+" x "+String.valueOf(Height));
		if ((Width <= weldevikInfo.ImageWidth) && (Height <= weldevikInfo.ImageHeight))
		{
			//リサイズなし 
		}
		else if ((Width > weldevikInfo.ImageWidth) && (Height > weldevikInfo.ImageHeight))
		{
			ResizeWidth  = (float)weldevikInfo.ImageWidth / (float)Width;
			ResizeHeight = (float)weldevikInfo.ImageHeight / (float)Height;
			// Same choice of the smaller ratio: a 300x400 device and a 600x600 source give ratios
			// 0.5 and 0.667, so the result is 300x300.
			if (ResizeWidth < ResizeHeight)
			{
				ResizeHeight  = (float)Height * ResizeWidth;
				ResizeRatio   = ResizeWidth;
				ImageResize = Bitmap.createScaledBitmap(ImageResize, weldevikInfo.ImageWidth, (int)ResizeHeight, true);
				Log.d("SndImage", "scale:"+String.valueOf(ResizeRatio));
				Log.d("SndImage", "dst:"+String.valueOf(weldevikInfo.ImageWidth)+" x "+String.valueOf((int)ResizeHeight));
			}
			else
			{
				ResizeWidth   = (float)Width * ResizeHeight;
				ResizeRatio   = ResizeHeight;
				ImageResize = Bitmap.createScaledBitmap(ImageResize, (int)ResizeWidth, weldevikInfo.ImageHeight, true);
				Log.d("SndImage", "scale:"+String.valueOf(ResizeRatio));
				Log.d("SndImage", "dst:"+String.valueOf((int)ResizeWidth)+" x "+String.valueOf(weldevikInfo.ImageHeight));
			}
		}
		else if (Width > weldevikInfo.ImageWidth)
		{
			ResizeWidth  = (float)weldevikInfo.ImageWidth / (float)Width;
			ResizeHeight  = (float)Height * ResizeWidth;
			ImageResize = Bitmap.createScaledBitmap(ImageResize, weldevikInfo.ImageWidth, (int)ResizeHeight, true);
			Log.d("SndImage", "scale:"+String.valueOf(ResizeWidth));
			Log.d("SndImage", "dst:"+String.valueOf(weldevikInfo.ImageWidth)+" x "+String.valueOf((int)ResizeHeight));
		}
		else
		{
			ResizeHeight  = (float)weldevikInfo.ImageHeight / (float)Height;
			ResizeWidth   = (float)Width * ResizeHeight;
			ImageResize = Bitmap.createScaledBitmap(ImageResize, (int)ResizeWidth, weldevikInfo.ImageHeight, true);
			Log.d("SndImage", "scale:"+String.valueOf(ResizeHeight));
			Log.d("SndImage", "dst:"+String.valueOf((int)ResizeWidth)+" x "+String.valueOf(weldevikInfo.ImageHeight));
		}

		// リサイズデータが無駄にメモリを使うことのないようにとりあえずコントロールから除外
		if (ImageCopy.isRecycled())
			ImageCopy.recycle();

		//Reset Image 

		Status = Isp.WeldevikResetImage();
		if ((Status.WeldevikState_2 != WeldevikStatus.WeldevikState.ST_IDLE) || (Status.ErrCode_2 != WeldevikStatus.ErrCode.RET_OK))
		{
			Log.d("resetImage", Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			Isp.CloseWeldevik();
			return Status;
		}

		//SndImage送信 
			
		Isp.CloseWeldevik();
			
		// TransSize is the only argument beyond those of sndBoaImage. As with the index-1 path the
		// send runs after the close above, and its status is returned unchanged after logging.
		Status = Isp.sndBobImage(ImageResize, weldevikInfo.ImageWidth, weldevikInfo.ImageHeight, weldevikCallBack, ShadingData, FilmType, weldevikInfo.TransSize);
		if ((Status.WeldevikState_2 != WeldevikStatus.WeldevikState.ST_IDLE) || (Status.ErrCode_2 != WeldevikStatus.ErrCode.RET_OK))
		{
			Log.d("sndBobImage", Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		}
			
		return Status;
	}
	
	
	
	/**
	 * Progress getters skip the init check and do not connect; they only read the value
	 * WeldevikProtocol holds.
	 */
	public synchronized int GetSndImageProgress(){
		
		int ProgPercent = 0;

		WeldevikLog.putLogToSD("[GetSndImageProgress]");
		
		// データ送信の進捗状況を返す
		ProgPercent = Isp.getSndImageProgress();
		WeldevikLog.putLogToSD(String.format("%d",ProgPercent));
		return ProgPercent;
	}
	
	
	/**
	 * Requires InitFlg but opens no connection and reads no model name; the cancel goes straight
	 * to Isp. The method is synchronized, so a call from another thread waits while any other
	 * synchronized operation on this instance, such as SndImage, is running.
	 */
	public synchronized WeldevikStatus SndImageCancel(WeldevikCallBack weldevikCallBack ){
		
		WeldevikStatus Status = new WeldevikStatus();
		
		WeldevikLog.putLogToSD("[SndImageCancel]");
		if(InitFlg == false)	//Initializeが済んでいないとエラー
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_INITIALIZE);
			Log.d("SndImageCancel",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		//カメラ接続+getWeldevikNameは未実施

		Status = Isp.sndImageCancel(weldevikCallBack);

		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		return Status;
	}

	/**
	 * Connects, sends the print command with the callback, and closes on both the success and the
	 * failure path. There is no model check, so every supported device takes the same route.
	 */
	public synchronized WeldevikStatus StartPrint(WeldevikCallBack weldevikCallBack ){
		
		WeldevikStatus Status = new WeldevikStatus();

		WeldevikLog.putLogToSD("[StartPrint]");
		if(InitFlg == false)	//Initializeが済んでいないとエラー
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_INITIALIZE);
			Log.d("StartPrint",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;

		}
		
		// カメラ接続
		WeldevikLog.putLogToSD("ConnectWeldevik");
		Status = Isp.ConnectWeldevik();
		if (Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
		{
			Log.d("ConnectWeldevik",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		//Printコマンド送信
		WeldevikLog.putLogToSD("[StartPrint]");
		Status = Isp.startPrint(weldevikCallBack);
		// Both branches close and return the same status. They differ only in that a status other
		// than exact ST_IDLE/RET_OK also goes to the debug log.
		if ((Status.WeldevikState_2 == WeldevikStatus.WeldevikState.ST_IDLE) && (Status.ErrCode_2 == WeldevikStatus.ErrCode.RET_OK))
		{
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			Isp.CloseWeldevik();
			return Status;

		}
		Log.d("StartPrint",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
		Isp.CloseWeldevik();
		return Status;
	}

	public synchronized int GetPrintProgress(){

		int ProgCount = 0;
		WeldevikLog.putLogToSD("[GetPrintProgress]");
		
		ProgCount = Isp.getPrintProgress();
		WeldevikLog.putLogToSD(String.format("%d",ProgCount));
		return ProgCount;
	}
	
	/**
	 * Same shape as SndImageCancel: InitFlg is checked, then printCancel runs on Isp without this
	 * method opening a connection.
	 */
	public synchronized WeldevikStatus PrintCancel(WeldevikCallBack weldevikCallBack ){
		
		WeldevikStatus Status = new WeldevikStatus();
	
		WeldevikLog.putLogToSD("[PrintCancel]");
		if(InitFlg == false)	//Initializeが済んでいないとエラー
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_INITIALIZE);
			Log.d("PrintCancel",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		//カメラ接続+getWeldevikNameは未実施
		
		Status = Isp.printCancel(weldevikCallBack);

		
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		return Status;
	}

	/**
	 * Fills the caller's WeldevikInfo. The model name sets WeldevikType and the image format on the
	 * protocol (2 for types 1, 16 for SP-2, 0 for unsupported). The type then decides which
	 * parameter set is read.
	 */
	public synchronized WeldevikStatus GetWeldevikInfo(WeldevikInfo weldevikInfo){

		WeldevikStatus	Status = new WeldevikStatus();
		
		WeldevikLog.putLogToSD("[GetWeldevikInfo]");

		if(InitFlg == false)	//Initializeが済んでいないとエラー
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_INITIALIZE);
			Log.d("GetWeldevikInfo",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		

		// カメラに接続する
		WeldevikLog.putLogToSD("ConnectWeldevik");
		// Only a connect failure returns without closing; every later failure path in this method
		// closes first.
		Status = Isp.ConnectWeldevik();
		if (Isp.judgeErrLevel(Status) >= EMERGENCY_ERR_LEVEL)
		{
			Log.d("ConnectWeldevik",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());

		//機種名・カメラ型式名の取得
		Status = Isp.getWeldevikName(weldevikInfo);
		// A name read with a warning below the emergency level still goes on to the type check.
		if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
		{
			Log.d("getWeldevikName",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			Isp.CloseWeldevik();
			return Status;
		}

		// Each supported name must also pass its length test. A name that equals a literal but
		// fails that test is handled like an unknown name: WeldevikType 0, image format 0, ST_IDLE
		// with E_NOT_SUPPORTED.
		if (weldevikInfo.TargetName.equals("WELDEVIK-xxxx"))
		{
			if (weldevikInfo.TargetName.length()==11)
			{
				weldevikInfo.WeldevikType = 1;
				// The image format is set on the shared Isp, so it stays in effect for later
				// operations on this instance, not only this call.
				Isp.setImageFormat(2);
			}
			else
			{
				//定型外の型名 
				weldevikInfo.WeldevikType = 0;
				Isp.setImageFormat(0);
				Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_IDLE, WeldevikStatus.ErrCode.E_NOT_SUPPORTED);
				Isp.CloseWeldevik();
				return Status;
			}		
		}
			
		else if (weldevikInfo.TargetName.equals("SP-1"))
		{
			if (weldevikInfo.TargetName.length() == 4)
			{
				weldevikInfo.WeldevikType = 1;
				Isp.setImageFormat(2);

			}	
			else{
				//定型外の型名 
				weldevikInfo.WeldevikType = 0;
				Isp.setImageFormat(0);
				Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_IDLE, WeldevikStatus.ErrCode.E_NOT_SUPPORTED);
				Isp.CloseWeldevik();
				return Status;
			}
		}

		else if (weldevikInfo.TargetName.equals("SP-2"))
		{
			if (weldevikInfo.TargetName.length() == 4)
			{
				weldevikInfo.WeldevikType = 2;
				// SP-2 gets format 16 and type 2, and type 2 selects the extra parameter-size read
				// below.
				Isp.setImageFormat(16);
			}
			else
			{
				//定型外の型名 
				weldevikInfo.WeldevikType = 0;
				Isp.setImageFormat(0);
				Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_IDLE, WeldevikStatus.ErrCode.E_NOT_SUPPORTED);
				Isp.CloseWeldevik();
				return Status;
			}
		}

		else
		{   //定型外の型名 
			weldevikInfo.WeldevikType = 0;
			Isp.setImageFormat(0);
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_IDLE, WeldevikStatus.ErrCode.E_NOT_SUPPORTED);
			Isp.CloseWeldevik();
			return Status;
		}


		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());

		WeldevikLog.putLogToSD("getVersion");
		//バージョン情報と型番の取得
		Status=Isp.getVersion(weldevikInfo);
		// Version data is read for both supported types before the type-specific parameters.
		if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
		{
			Log.d("getVersion", Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			Isp.CloseWeldevik();
			return Status;

		}

		// Type 1 fills what getBoaWeldevikParameter provides.
		if (weldevikInfo.WeldevikType == 1)
		{
			//Boaのパラメータ取得 
			Status= Isp.getBoaWeldevikParameter(weldevikInfo);
			if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
			{
				Log.d("getWeldevikParameter", Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
				WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
				WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
				Isp.CloseWeldevik();
				return Status;
			}

			//Bobにあって、Boaにない情報は０で埋める 
			weldevikInfo.RankNum 		= 0;
			weldevikInfo.TempThreshNum	= 0;
			weldevikInfo.TransSize		= 0;
			weldevikInfo.picType		= 0;
			weldevikInfo.JpegSize		= 0L;
		
		}
		else if (weldevikInfo.WeldevikType == 2)
		{
			//Bobのパラメータ取得 
			Status=Isp.getBobWeldevikParameter(weldevikInfo);
			if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
			{
				Log.d("getWeldevikParameter", Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
				WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
				WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
				Isp.CloseWeldevik();
				return Status;
			}

			//Bobのパラメータサイズに関する設定の取得 
			Status=Isp.getBobWeldevikParameterSize(weldevikInfo);
			if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
			{
				Log.d("Bob_getWeldevikParameterSize",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
				WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
				WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
				Isp.CloseWeldevik();
				return Status;
			}
		}

		else
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_IDLE, WeldevikStatus.ErrCode.E_NOT_SUPPORTED);
			Isp.CloseWeldevik();
			return Status;
		}

		
		// The returned status is the one from the last parameter read, so it may carry a warning
		// below the emergency level.
		Isp.CloseWeldevik();
		
		return Status;
	}
	


	//Status取得 
	public synchronized WeldevikStatus GetWeldevikStatus(){
			
		// Connects, asks the device for its current status and closes. No model check is made, and
		// the device status itself is returned, including any warning below the emergency level.
		WeldevikStatus Status = new WeldevikStatus();
	
		WeldevikLog.putLogToSD("[GetWeldevikStatus]");
		if(InitFlg == false)	//Initializeが済んでいないとエラー
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_INITIALIZE);
			Log.d("GetWeldevikStatus",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		
		// カメラに接続する
		WeldevikLog.putLogToSD("ConnectWeldevik");
		Status = Isp.ConnectWeldevik();
		if (Isp.judgeErrLevel(Status) >= EMERGENCY_ERR_LEVEL)
		{
			Log.d("ConnectWeldevik",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
			
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());

		//Statusの取得
		Status = Isp.getWeldevikStatus();
		if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
		{
			Log.d("getWeldevikStatus",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			Isp.CloseWeldevik();
			return Status;
		}
		
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());

		Isp.CloseWeldevik();
		
		return Status;
	}

	//タイムアウト時間の設定 
	public synchronized void SetTimeout(int snd_timeout, int rcv_timeout, int retrycount){
		
		// Stored and forwarded at once; with no init check this also works before InitialWeldevik.
		SndTimeOut = snd_timeout;
		RcvTimeOut = rcv_timeout;
		RetryCnt   = retrycount;
		
		WeldevikLog.putLogToSD("[SetTimeout]");
		Isp.setCommunicationParam(SndTimeOut, RcvTimeOut, RetryCnt);		
	}

	//各種設定（デバッグ用） 
	
	public synchronized WeldevikStatus SetWeldevikPrintSetting(WeldevikPrintSetting mWeldevikPrintSetting){
	
		// Copies six debug values from the caller's object into Isp. No connection is opened here.
		WeldevikStatus Status = new WeldevikStatus();

		WeldevikLog.putLogToSD("[SetWeldevikPrintSetting]");
		if(InitFlg == false)	//Initializeが済んでいないとエラー
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_INITIALIZE);
			Log.d("SetWeldevikPrintSetting",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		
		// A null settings object is reported as ST_BUSY with E_CONNECT.
		if (mWeldevikPrintSetting == null)
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_CONNECT);
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			return Status;
		}

		Isp.setDebugParam(mWeldevikPrintSetting.MaxFrameSize, 
				  		mWeldevikPrintSetting.DelayTime, 
				  		mWeldevikPrintSetting.IMAGE_Format, 
				  		mWeldevikPrintSetting.IMAGE_Option, 
				  		mWeldevikPrintSetting.RetryDelayTime, 
				  		mWeldevikPrintSetting.ReconnectDelayTime);
		
	
		
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
	
		// On success the freshly constructed WeldevikStatus is returned; this method never sets it
		// explicitly on that path.
		return Status;
	}


	/**
	 * Reverse of SetWeldevikPrintSetting: Isp writes its current debug values into the caller's
	 * object. The init and null checks are the same, and no connection is opened.
	 */
	public synchronized WeldevikStatus GetWeldevikPrintSetting(WeldevikPrintSetting mWeldevikPrintSetting){
			
		WeldevikStatus Status = new WeldevikStatus();
	
		//Print設定情報の取得 
		WeldevikLog.putLogToSD("[GetWeldevikPrintSetting]");
		
		if(InitFlg == false)	//Initializeが済んでいないとエラー
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_INITIALIZE);
			Log.d("GetWeldevikPrintSetting",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		
		if (mWeldevikPrintSetting == null)
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_CONNECT);
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			return Status;
		}
		
		Isp.getDebugParam(mWeldevikPrintSetting);

		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		return Status;
	}

	/**
	 * Connects, passes the caller's map to getFunctionVersion on that connection, and closes on
	 * both the success and the failure path.
	 */
	public synchronized WeldevikStatus GetFunctionVersion(Map<Integer, Integer> mMap){

		WeldevikStatus Status = new WeldevikStatus();
	
		WeldevikLog.putLogToSD("[GetFuncVersion]");
		

		if(InitFlg == false)	//Initializeが済んでいないとエラー
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_INITIALIZE);
			Log.d("GetFunctionVersion",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}

		
		// カメラに接続する
		WeldevikLog.putLogToSD("ConnectWeldevik");
		Status = Isp.ConnectWeldevik();
		if (Isp.judgeErrLevel(Status) >= EMERGENCY_ERR_LEVEL)
		{
			Log.d("ConnectWeldevik",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
			
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());

		//FunctionVersionの取得
		Status = Isp.getFunctionVersion(mMap);
		if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
		{
			Log.d("GetFunctionVersion",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			Isp.CloseWeldevik();
			return Status;
		}

		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());

		Isp.CloseWeldevik();
		
		return Status;
	}

	
	/**
	 * Connects, sends power-off on that connection, then closes whatever the result. No model
	 * check is made.
	 */
	public synchronized WeldevikStatus WeldevikPowerOff(){
		
		WeldevikStatus Status = new WeldevikStatus();
		
		WeldevikLog.putLogToSD("[WeldevikPowerOff]");
		if(InitFlg == false)	//Initializeが済んでいないとエラー
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_INITIALIZE);
			Log.d("WeldevikPowerOff",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		
		// カメラ接続
		WeldevikLog.putLogToSD("ConnectWeldevik");
		Status = Isp.ConnectWeldevik();
		if (Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
		{
			Log.d("ConnectWeldevik",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		//PowerOff
		Status=Isp.WeldevikPowerOff();
		if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
		{
			Log.d("WeldevikPowerOff",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			Isp.CloseWeldevik();
			return Status;
		}
		
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		Isp.CloseWeldevik();
		return Status;
	}

	/**
	 * Sends lock value 1; WeldevikUnlock sends 0 through the same protocol call. Locking requires
	 * exactly ST_IDLE/RET_OK, while unlocking fails only at the emergency level, so a minor
	 * warning fails a lock but not an unlock.
	 */
	public synchronized WeldevikStatus WeldevikLock(){

		WeldevikStatus Status = new WeldevikStatus();
		
		WeldevikLog.putLogToSD("[WeldevikLock]");
		
		if(InitFlg == false)	//Initializeが済んでいないとエラー
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_INITIALIZE);
			Log.d("WeldevikLock",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		
		// カメラ接続
		WeldevikLog.putLogToSD("ConnectWeldevik");
		Status = Isp.ConnectWeldevik();
		if (Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
		{
			Log.d("ConnectWeldevik",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		
		//Locking
		Status=Isp.WeldevikLock((byte)1);
		
		if ((Status.WeldevikState_2 != WeldevikStatus.WeldevikState.ST_IDLE) || (Status.ErrCode_2 != WeldevikStatus.ErrCode.RET_OK))
		{
			Log.d("WeldevikLock",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			Isp.CloseWeldevik();
			return Status;
		}
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		
		WeldevikLog.putLogToSD("CloseWeldevik");
		Isp.CloseWeldevik();
		return Status;
	}

	public synchronized WeldevikStatus WeldevikUnlock(){
		
		WeldevikStatus Status = new WeldevikStatus();
	
		WeldevikLog.putLogToSD("[WeldevikUnLock]");

		if(InitFlg == false)	//Initializeが済んでいないとエラー
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_INITIALIZE);
			Log.d("WeldevikUnlock",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;

		}
		// カメラ接続
		WeldevikLog.putLogToSD("ConnectWeldevik");
		Status = Isp.ConnectWeldevik();
		if (Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
		{
			Log.d("ConnectWeldevik",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}

		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		
		//Unlocking
		Status=Isp.WeldevikLock((byte)0);
		// Judged by error level only, so an unlock that returns a minor warning takes the normal
		// path and its status is returned after closing.
		if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
		{
			Log.d("WeldevikUnlock",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			Isp.CloseWeldevik();
			return Status;
		}

		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		
		WeldevikLog.putLogToSD("CloseWeldevik");
		Isp.CloseWeldevik();
		return Status;
	}

	
	//クライアントのパスワード変更 
	
	public synchronized WeldevikStatus WeldevikChangePassword(int OldPass, int NewPass){

		// Connects, sends old and new password values in one call, and closes. InitFlg and the
		// other fields of this instance are not changed by a password change.
		WeldevikStatus Status = new WeldevikStatus();
	
		WeldevikLog.putLogToSD("[WeldevikChangePassword]");
		
		if(InitFlg == false)	//Initializeが済んでいないとエラー
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_INITIALIZE);
			Log.d("WeldevikChangePassword",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		
		// カメラ接続
		WeldevikLog.putLogToSD("ConnectWeldevik");
		Status = Isp.ConnectWeldevik();
		if (Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
		{
			Log.d("ConnectWeldevik",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());

		//パスワード変更
		Status=Isp.WeldevikChangePassword(OldPass, NewPass);
		if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL){
			Log.d("WeldevikChangePassword",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			Isp.CloseWeldevik();
			return Status;

		}
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		WeldevikLog.putLogToSD("CloseWeldevik");
		
		Isp.CloseWeldevik();
		return Status;
	}
	
	/**
	 * Writes the device's password-enable flag into the caller's WeldevikInfo on a fresh
	 * connection, without checking any password.
	 */
	public synchronized WeldevikStatus GetWeldevikPasswordEnable(WeldevikInfo weldevikInfo){

		WeldevikLog.putLogToSD("[GetWeldevikPasswordEnable]");
		
		WeldevikStatus Status = new WeldevikStatus();
	
		if(InitFlg == false)	//Initializeが済んでいないとエラー
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_INITIALIZE);
			Log.d("GetWeldevikPasswordEnable",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		// カメラ接続
		WeldevikLog.putLogToSD("ConnectWeldevik");
		Status = Isp.ConnectWeldevik();
		if (Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
		{
			Log.d("ConnectWeldevik",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		
		//パスワード機能情報の取得 
		Status=Isp.getWeldevikPasswordEnable(weldevikInfo);
		if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL){
			Log.d("getWeldevikPasswordEnable",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			Isp.CloseWeldevik();
			return Status;
		}
		
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		WeldevikLog.putLogToSD("CloseWeldevik");
		Isp.CloseWeldevik();
	
		return Status;
	}

	/**
	 * Repeats the password part of InitialWeldevik on an initialised instance but writes into the
	 * caller's WeldevikInfo. It does not force E_UNMATCH_PASS, so the outcome of a check is left
	 * in PasswordEnable for the caller.
	 */
	public synchronized WeldevikStatus CheckWeldevikPassword(int PasswordInt, WeldevikInfo weldevikInfo){

		WeldevikLog.putLogToSD("[CheckWeldevikPassword]");
		
		WeldevikStatus Status = new WeldevikStatus();
	
		if(InitFlg == false)	//Initializeが済んでいないとエラー
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_INITIALIZE);
			Log.d("CheckWeldevikPassword",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		
		// カメラ接続
		WeldevikLog.putLogToSD("ConnectWeldevik");
		Status = Isp.ConnectWeldevik();
		if (Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
		{
			Log.d("ConnectWeldevik",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());

		//パスワード存在チェック
		if(PasswordInt !=-1){
			// For any password other than -1, protection is queried first, as in InitialWeldevik.
			Status = Isp.getWeldevikPasswordEnable(weldevikInfo);
			if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL){
				WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
				WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
				Isp.CloseWeldevik();
				return Status;
			}
			// Protection disabled: the status from the enable query is returned, the check is
			// skipped, and PasswordEnable stays false in the caller's object.
			if (weldevikInfo.PasswordEnable==false){
				WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
				WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
				Isp.CloseWeldevik();
				return Status;
			}
		}

		// A password of -1 reaches this call directly, without asking whether protection is
		// enabled.
		Status=Isp.checkWeldevikPassword(PasswordInt, weldevikInfo);
		if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL){
			Log.d("checkWeldevikPassword",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			Isp.CloseWeldevik();
			return Status;
		}
	
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		WeldevikLog.putLogToSD("CloseWeldevik");
		Isp.CloseWeldevik();
		return Status;
	}

	/**
	 * Needs neither InitFlg nor a connection; the path goes to Isp and its boolean result is
	 * returned unchanged.
	 */
	public synchronized boolean WeldevikSetOutputLog(String sdcardpath){
		boolean Result;
		WeldevikLog.putLogToSD("[WeldevikSetOutputLog]");
		Result=Isp.WeldevikSetOutputLog(sdcardpath);
		return Result;
	}
	
	//プリント待ち時間設定 
	public synchronized void SetPrintDelay(int delaytime){
		
		// Forwarded without an init check or a connection; the value stays on Isp.
		Isp.setPrintDelay(delaytime);

	}
	
	//自動電源OFF移動の設定 
public synchronized WeldevikStatus SetAutoPowerOffTime(WeldevikInfo weldevikInfo, int AutoOffMode){

		// Index-2 only. After the name is read into the caller's WeldevikInfo, AutoOffMode 0 sends
		// config code 2 and any other value sends 3. Index 1 and unknown models get ST_BUSY with
		// E_NOT_SUPPORTED, unlike the ST_IDLE used for unsupported models in InitialWeldevik and
		// SndImage.
		WeldevikLog.putLogToSD("[SetAutoPowerOffTime]");
		
		WeldevikStatus Status = new WeldevikStatus();
		

		if(InitFlg == false)	//Initializeが済んでいないとエラー
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_INITIALIZE);
			Log.d("SetAutoPowerOffTime",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;

		}
		
		// カメラ接続
		WeldevikLog.putLogToSD("ConnectWeldevik");
		Status = Isp.ConnectWeldevik();
		if (Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
		{
			Log.d("ConnectWeldevik",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());

		
		Status = Isp.getWeldevikName(weldevikInfo);
		if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL){
			Log.d("getWeldevikName", Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			Isp.CloseWeldevik();
			return Status;
		}
	
		Log.d("info.TargetName = ", weldevikInfo.TargetName);
		Log.d("info.TargetName length = ", String.valueOf(weldevikInfo.TargetName.length()));

		// Must follow getWeldevikName, since the index comes from the TargetName that call filled.
		int Index = _MoodelNameToIndex(weldevikInfo.TargetName);
		// 機種別による処理の振り分け
		if (Index == 1)
		{
			//[SP-1]非対応
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_SUPPORTED);
			Isp.CloseWeldevik();
			return Status;

		}
		else if (Index == 2)
		{
			// [SP-2]自動電源OFF時間設定

			if (AutoOffMode == 0)
			{
				// Only exactly 0 picks code 2; for example 5 or -1 both take the code-3 branch.
				Status=Isp.setBobAutoPowerOffConfig(2, weldevikInfo);
			}
			else
			{
				Status=Isp.setBobAutoPowerOffConfig(3, weldevikInfo);
			}

			if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL){
				Log.d("WeldevikSetAutoSleepConfig",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
				WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
				WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
				Isp.CloseWeldevik();
				return Status;
			}
		
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			WeldevikLog.putLogToSD("CloseWeldevik");
			Isp.CloseWeldevik();
			return Status;
		}
		else
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_SUPPORTED);
			Isp.CloseWeldevik();
			return Status;

		}
	}
	
	//自動電源OFF時間の延長 
public synchronized WeldevikStatus ExtendAutoPowerOffTime(){
		
		// Same model gate as SetAutoPowerOffTime but with config code 1 and a local WeldevikInfo,
		// so nothing the protocol writes there reaches the caller.
		WeldevikLog.putLogToSD("[ExtendAutoPowerOffTime]");
		
		WeldevikStatus Status = new WeldevikStatus();

		WeldevikInfo weldevikInfo = new WeldevikInfo();
		
		if(InitFlg == false)	//Initializeが済んでいないとエラー
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_INITIALIZE);
			Log.d("ExtendAutoPowerOffTime",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;

		}
		
		// カメラ接続
		WeldevikLog.putLogToSD("ConnectWeldevik");
		Status =Isp.ConnectWeldevik();
		if (Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
		{
			Log.d("ConnectWeldevik",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}

		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		Status = Isp.getWeldevikName(weldevikInfo);
		if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
		{
			Log.d("getWeldevikName",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			Isp.CloseWeldevik();
			return Status;
		}
	
		Log.d("info.TargetName = ", weldevikInfo.TargetName);
		Log.d("info.TargetName length = ", String.valueOf(weldevikInfo.TargetName.length()));

		// 機種別による処理の振り分け
		int Index = _MoodelNameToIndex(weldevikInfo.TargetName);
		if (Index == 1)
		{
			//[SP-1]非対応 
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_SUPPORTED);
			Isp.CloseWeldevik();
			return Status;

		}
		else if (Index == 2)
		{
			// [SP-2]自動電源OFF延長 
			Status=Isp.setBobAutoPowerOffConfig(1, weldevikInfo);
			if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
			{
				Log.d("WeldevikSetAutoPowerOffConfig",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
				WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
				WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
				Isp.CloseWeldevik();
				return Status;
			}
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			WeldevikLog.putLogToSD("CloseWeldevik");
			Isp.CloseWeldevik();
			return Status;

		}
		else
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_SUPPORTED);
			Isp.CloseWeldevik();
			return Status;
		}
	}

	
	/**
	 * Reads instead of sets: config code 0 is sent with the caller's WeldevikInfo, so whatever the
	 * protocol writes into it reaches the caller. Across the three auto-power-off methods the
	 * codes are 0 here, 1 to extend, and 2 or 3 to set.
	 */
	public synchronized WeldevikStatus GetAutoPowerOffTime(WeldevikInfo weldevikInfo){

		WeldevikLog.putLogToSD("[GetAutoPowerOffTime]");

		WeldevikStatus Status = new WeldevikStatus();
		
		if(InitFlg == false)	//Initializeが済んでいないとエラー
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_INITIALIZE);
			Log.d("GetAutoPowerOffTime",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		
		// カメラ接続
		WeldevikLog.putLogToSD("ConnectWeldevik");
		Status = Isp.ConnectWeldevik();
		if (Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
		{
			Log.d("ConnectWeldevik",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
	
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		Status = Isp.getWeldevikName(weldevikInfo);
		if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
		{
			Log.d("getWeldevikName",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			Isp.CloseWeldevik();
			return Status;
		}
	
		Log.d("info.TargetName = ", weldevikInfo.TargetName);
		Log.d("info.TargetName length = ", String.valueOf(weldevikInfo.TargetName.length()));

		// 機種別による処理の振り分け
		int Index = _MoodelNameToIndex(weldevikInfo.TargetName);
		if (Index == 1)
		{
			//[SP-1]非対応
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_SUPPORTED);
			Isp.CloseWeldevik();
			return Status;

		}
		else if (Index == 2)
		{
			//[SP-2]自動電源OFF時間取得 
			Status=Isp.setBobAutoPowerOffConfig(0, weldevikInfo);
			
			if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
			{
				Log.d("WeldevikSetAutoSleepConfig",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
				WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
				WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
				Isp.CloseWeldevik();
				return Status;
			}
		
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			WeldevikLog.putLogToSD("CloseWeldevik");
			Isp.CloseWeldevik();
			return Status;

		}
		else
		{
			//非対応機種 
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_SUPPORTED);
			Isp.CloseWeldevik();
			return Status;
		}
	}
	
	/**
	 * Index-2 only. Checks the path, connects, reads the model name, closes, then sends the file
	 * with sndBobFirmware, which receives only the path and the callback. E_FILM_EMPTY and
	 * E_COVER_OPEN are turned into ST_IDLE/RET_OK both after the name read and after the send.
	 */
	public synchronized WeldevikStatus SndFirmware(String FirmwarePath, WeldevikCallBack weldevikCallBack){
		
		WeldevikLog.putLogToSD("[SndFirmware]");

		WeldevikStatus Status = new WeldevikStatus();
		WeldevikInfo	 weldevikInfo= new WeldevikInfo();

		if(InitFlg == false)	//Initializeが済んでいないとエラー
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_INITIALIZE);
			Log.d("SndFirmware",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;

		}

		// An empty path fails with E_NOT_FIRMWARE_DATA before any connection is made; a null path
		// throws here instead.
		if(FirmwarePath.isEmpty())
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_FIRMWARE_DATA);
			Log.d("SndFirmware",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		
		// カメラ接続
		WeldevikLog.putLogToSD("ConnectWeldevik");
		Status = Isp.ConnectWeldevik();
		if (Isp.judgeErrLevel(Status) >= EMERGENCY_ERR_LEVEL)
		{
			Log.d("ConnectWeldevik",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
			
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		
		Status = Isp.getWeldevikName(weldevikInfo);
		if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
		{
			Log.d("getWeldevikName",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			Isp.CloseWeldevik();
			return Status;
		}

		// Only these two codes are changed, and only once judgeErrLevel has let the status
		// through; other warnings pass on unchanged.
		if ((Status.ErrCode_2 == WeldevikStatus.ErrCode.E_FILM_EMPTY) || (Status.ErrCode_2 == WeldevikStatus.ErrCode.E_COVER_OPEN))
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_IDLE, WeldevikStatus.ErrCode.RET_OK);
		}

		// 機種別処理の振り分け
		Log.d("info.TargetName = ", weldevikInfo.TargetName);
		Log.d("info.TargetName length = ", String.valueOf(weldevikInfo.TargetName.length()));

		int Index = _MoodelNameToIndex(weldevikInfo.TargetName);
		if (Index == 1)
		{
			// Index 1 gets ST_BUSY with E_NOT_SUPPORTED here, the same result as an unknown model.
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_SUPPORTED);
			Isp.CloseWeldevik();

			return Status;
		}
		else if (Index == 2)
		{
		// SP-2への処理

		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		WeldevikLog.putLogToSD("CloseWeldevik");
		// Closed before the transfer, as with image sends, so no close follows sndBobFirmware.
		Isp.CloseWeldevik();

		Status = Isp.sndBobFirmware(FirmwarePath, weldevikCallBack);
		if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
		{
			Log.d("sndBobFirmware",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		
		}
		else
		{
			// For example, a send that ends with E_COVER_OPEN below the emergency level is
			// returned as ST_IDLE/RET_OK.
			if ((Status.ErrCode_2 == WeldevikStatus.ErrCode.E_FILM_EMPTY) || (Status.ErrCode_2 == WeldevikStatus.ErrCode.E_COVER_OPEN))
			{
				Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_IDLE, WeldevikStatus.ErrCode.RET_OK);
			}
		}

		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		return Status;
		}
		else
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_SUPPORTED);
			Isp.CloseWeldevik();
			return Status;
		}
	}
	
	public synchronized int GetSndFirmwareProgress(){
	
		int ProgPercent = 0;
		
		WeldevikLog.putLogToSD("[GetSndFirmwareProgress]");
		
		//データ送信の進捗状況を返す 
	
		ProgPercent = Isp.getBobSndFirmwareProgress();
		WeldevikLog.putLogToSD(String.format("%d",ProgPercent));
		return ProgPercent;
	}
	
	/**
	 * Cancels the firmware transfer after an InitFlg check only. There is no model check, so the
	 * index-2 cancel call is used whatever device was initialised.
	 */
	public synchronized WeldevikStatus SndFirmwareCancel(WeldevikCallBack weldevikCallBack){
		
		WeldevikStatus Status = new WeldevikStatus();

		WeldevikLog.putLogToSD("[SndFirmwareCancel]");
		if(InitFlg == false)	//Initializeが済んでいないとエラー
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_INITIALIZE);
			Log.d("SndFirmwareCancel",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}

		//カメラ接続+getWeldevikNameは未実施

		Status = Isp.sndBobFirmwareCancel(weldevikCallBack);

		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		return Status;
	}


	/**
	 * Same gate and close-before-call order as SndFirmware, but it starts the update through
	 * startBobFirmwareUpdate with the callback; the film and cover codes are again treated as
	 * success.
	 */
	public synchronized WeldevikStatus StartFirmwareUpdate(WeldevikCallBack weldevikCallBack){
		
		WeldevikLog.putLogToSD("[StartFirmwareUpdate]");

		WeldevikStatus Status = new WeldevikStatus();
		WeldevikInfo	 weldevikInfo= new WeldevikInfo();
		if(InitFlg == false)	//Initializeが済んでいないとエラー
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_INITIALIZE);
			Log.d("StartFirmwareUpdate",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}

		// カメラ接続
		WeldevikLog.putLogToSD("ConnectWeldevik");
		Status = Isp.ConnectWeldevik();
		if (Isp.judgeErrLevel(Status) >= EMERGENCY_ERR_LEVEL)
		{
			Log.d("ConnectWeldevik",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
			
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		
		
		Status = Isp.getWeldevikName(weldevikInfo);
		if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
		{
			Log.d("getWeldevikName",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			Isp.CloseWeldevik();
			return Status;
		}
	
		// Done before the model check, so an index-1 device reporting one of these codes still
		// ends with E_NOT_SUPPORTED.
		if ((Status.ErrCode_2 == WeldevikStatus.ErrCode.E_FILM_EMPTY) || (Status.ErrCode_2 == WeldevikStatus.ErrCode.E_COVER_OPEN))
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_IDLE, WeldevikStatus.ErrCode.RET_OK);
		}

		// 機種別処理の振り分け 
		Log.d("info.TargetName = ", weldevikInfo.TargetName);
		Log.d("info.TargetName length = ", String.valueOf(weldevikInfo.TargetName.length()));

		int Index = _MoodelNameToIndex(weldevikInfo.TargetName);
		if (Index == 1)
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_SUPPORTED);
			Isp.CloseWeldevik();
			return Status;

		}
		else if (Index == 2)
		{
			// SP-2への処理 
			
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			WeldevikLog.putLogToSD("CloseWeldevik");
			Isp.CloseWeldevik();


			// Called after the close above, so its failure path returns without closing again.
			Status = Isp.startBobFirmwareUpdate(weldevikCallBack);
			if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
			{
				Log.d("getWeldevikName",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
				WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
				WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
				return Status;
			}

			else
			{
				if ((Status.ErrCode_2 == WeldevikStatus.ErrCode.E_FILM_EMPTY) || (Status.ErrCode_2 == WeldevikStatus.ErrCode.E_COVER_OPEN))
				{
					Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_IDLE, WeldevikStatus.ErrCode.RET_OK);
				}
			}

			return Status;
		}
		else
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_SUPPORTED);
			Isp.CloseWeldevik();
			return Status;
		}
	}

	public synchronized int GetFirmwareUpdateProgress(){
		
		int ProgPercent =0;
		
		WeldevikLog.putLogToSD("[GetFirmwareUpdateProgress]");
		
		//データ送信の進捗状況を返す 
		ProgPercent = Isp.getBobFirmwareUpdateProgress();
		WeldevikLog.putLogToSD(String.format("%d",ProgPercent));
		return ProgPercent;
	}

	/**
	 * Like the other cancels: InitFlg is checked, then the call goes straight to Isp without a
	 * connection or a model check.
	 */
	public synchronized WeldevikStatus FirmwareUpdateCancel(WeldevikCallBack weldevikCallBack){
		
		WeldevikStatus Status = new WeldevikStatus();

		WeldevikLog.putLogToSD("[FirmwareUpdateCancel]");

		if(InitFlg == false)	//Initializeが済んでいないとエラー
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_INITIALIZE);
			Log.d("FirmwareUpdateCancel",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		//カメラ接続+getWeldevikNameは未実施 

		Status = Isp.updateBobFirmwareCancel(weldevikCallBack);

		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		
		return Status;
	}
	
	
	/**
	 * Connects, gates on index 2, then reads the update result into a local WeldevikInfo. The
	 * caller gets only the status, with the film and cover codes mapped to success.
	 */
	public synchronized WeldevikStatus GetFirmwareUpdateResult(){
	
		WeldevikLog.putLogToSD("[GetFirmwareUpdateResult]");

		WeldevikStatus	Status = new WeldevikStatus();
		WeldevikInfo	weldevikInfo = new WeldevikInfo();
		if(InitFlg == false)	//Initializeが済んでいないとエラー
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_INITIALIZE);
			Log.d("GetFirmwareUpdateResult",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
		
		// カメラ接続
		WeldevikLog.putLogToSD("ConnectWeldevik");
		Status = Isp.ConnectWeldevik();
		if (Isp.judgeErrLevel(Status) >= EMERGENCY_ERR_LEVEL)
		{
			Log.d("ConnectWeldevik",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			return Status;
		}
			
		WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
		WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
		
		Status = Isp.getWeldevikName(weldevikInfo);
		if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
		{
			Log.d("getWeldevikName",Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			Isp.CloseWeldevik();
			return Status;
		}

		// As in the other firmware methods, this mapping happens before the model check.
		if ((Status.ErrCode_2 == WeldevikStatus.ErrCode.E_FILM_EMPTY) || (Status.ErrCode_2 == WeldevikStatus.ErrCode.E_COVER_OPEN))
		{
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_IDLE, WeldevikStatus.ErrCode.RET_OK);
		}

		// 機種別処理の振り分け
		Log.d("info.TargetName = ", weldevikInfo.TargetName);
		Log.d("info.TargetName length = ", String.valueOf(weldevikInfo.TargetName.length()));

		int Index = _MoodelNameToIndex(weldevikInfo.TargetName);
		if (Index == 1)
		{	// 対応外処理 
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_SUPPORTED);
			Isp.CloseWeldevik();
			return Status;
		}
		else if (Index == 2)
		{
			// Fills RewriteNum, NotWrite, RetryNum and ProgramNo in the local WeldevikInfo. They are
			// only logged and never returned to the caller.
			Status=Isp.getBobFirmwareUpdateResult(weldevikInfo);
			if(Isp.judgeErrLevel(Status)>=EMERGENCY_ERR_LEVEL)
			{
				Log.d("getBobFirmwareUpdateResult", Status.WeldevikState_2.toString()+" "+Status.ErrCode_2.toString());
				WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
				WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
				Isp.CloseWeldevik();
				return Status;
			}
			else
			{
				// Repeated because the result read replaces the status that was adjusted earlier.
				if ((Status.ErrCode_2 == WeldevikStatus.ErrCode.E_FILM_EMPTY) || (Status.ErrCode_2 == WeldevikStatus.ErrCode.E_COVER_OPEN))
				{
					Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_IDLE, WeldevikStatus.ErrCode.RET_OK);
				}
			}

			Log.d("info.RewriteNum = ", String.valueOf(weldevikInfo.RewriteNum));
			Log.d("info.NotWrite = ", String.valueOf(weldevikInfo.NotWrite));
			Log.d("info.RetryNum = ", String.valueOf(weldevikInfo.RetryNum));
			Log.d("info.ProgramNo = ", String.valueOf(weldevikInfo.ProgramNo));

			WeldevikLog.putLogToSD(Status.WeldevikState_2.toString());
			WeldevikLog.putLogToSD(Status.ErrCode_2.toString());
			WeldevikLog.putLogToSD("CloseWeldevik");
			
			// Unlike the firmware send and start, the read here uses this method's own connection,
			// which is closed only now, just before returning.
			Isp.CloseWeldevik();
		
			return Status;
		}
		else
		{
			//対応外処理 
			Status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_NOT_SUPPORTED);
			Isp.CloseWeldevik();
			return Status;
		}

	}

}
