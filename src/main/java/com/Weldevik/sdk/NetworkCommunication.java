/*
 * Manages one TCP client connection: connecting, closing, sending a frame's bytes, receiving a
 * reply into a frame, and a send-then-receive that reconnects between tries. Each public method
 * runs its private worker on a new thread, joins it, and returns the ErrCode the worker stored in
 * a field, so the caller blocks until the worker ends. The socket and its two streams are shared
 * state: _connect sets them and _close clears them. The send and receive workers fail unless the
 * socket exists and is connected, so Connect must succeed before SndData, RcvData or SndRcvData.
 */
package com.Weldevik.sdk;

import android.util.Log;

import com.Weldevik.sdk.WeldevikStatus.ErrCode;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.channels.IllegalBlockingModeException;

class NetworkCommunication {

	/**
	 * With is and os, this is the live connection. _connect fills all three, _close sets all three
	 * back to null, and _SndRcvData treats any null among them as no connection.
	 */
	private Socket socket = null;
	private InputStream is;
	private OutputStream os;
	/**
	 * mBufSend and mSizeSend are copied from the frame by SndData and SndRcvData before their
	 * worker starts. _SndRcvData sends these fields rather than reading its frame argument, so the
	 * most recent copy is what goes out.
	 */
	private byte[] mBufSend;
	private int mSizeSend;
	/**
	 * Each mRet field carries one operation's result out of its worker thread, because run()
	 * cannot assign a local of the calling method. The public method reads it after join, which
	 * makes the worker's write visible to the caller.
	 */
	private ErrCode mRetSend;
	private ErrCode mRetRecv;
	private ErrCode mRetConnect;
	private ErrCode mRetClose;
	private ErrCode mRetSendRecvData;
	
	/**
	 * Builds a socket through CreateSocket and connects it to IpAddress and Port, with SndTimeOut
	 * as the connect timeout in milliseconds (0 waits without limit in java.net.Socket). On
	 * success the streams are cached for _send and _recv. A null socket from CreateSocket or a
	 * connect timeout gives E_MAKE_SOCKET; other failures give E_CONNECT. Only the failure
	 * branches that are not exceptions sleep ReconnectDelayTime, which spaces the attempts Connect
	 * makes.
	 */
	private ErrCode _connect(final NetworkCommunicationParam param) {

    	Log.v("_connect", "_connect start");
    	// 初期値設定
    	ErrCode ret = ErrCode.RET_OK;

    	// A null param returns before any socket is created and skips the ReconnectDelayTime wait.
    	if (param == null) {
    		Log.e("_connect", "NullObject");
    		Log.d("_connect", "_connect err end");
    		return ErrCode.E_CONNECT;
		}

    	try {
    		socket = this.CreateSocket(param);
			if (socket != null) {
				// Socket接続
				try {
					socket.connect(new InetSocketAddress(param.IpAddress, param.Port), param.SndTimeOut);
					if(socket.isConnected()) {
						is = socket.getInputStream();
						os = socket.getOutputStream();
						Log.v("_connect", "\u63a5\u7d9a\u6210\u529f");
					} else {
						Log.v("connect", "\u63a5\u7d9a\u5931\u6557");
						if(param.ReconnectDelayTime > 0) {
							try {
	    						Thread.sleep(param.ReconnectDelayTime);
	    					} catch (InterruptedException e) {
	    						WeldevikLog.putLogToSD("InterruptedException");
			    				Log.e("_close", "InterruptedException");
	    					}
						}
						ret = ErrCode.E_CONNECT;
					}
				} catch (SocketTimeoutException e) {
					WeldevikLog.putLogToSD("SocketTimeoutException");
    				Log.e("_connect", "SocketTimeOut");
    				ret = ErrCode.E_MAKE_SOCKET;
				} catch (IllegalBlockingModeException e) {
					WeldevikLog.putLogToSD("IllegalBlockingModeException");
    				Log.e("_connect", "IllegalBlockingMode");
    				ret = ErrCode.E_CONNECT;
				} catch (IllegalArgumentException e) {
					WeldevikLog.putLogToSD("IllegalArgumentException");
    				Log.e("_connect", "IllegalArgument");
    				ret = ErrCode.E_CONNECT;
				} catch (UnknownHostException e) {
					WeldevikLog.putLogToSD("UnknownHostException");
    				Log.e("_connect", "UnknownHost");
    				ret = ErrCode.E_CONNECT;
				} catch (IOException e) {
					WeldevikLog.putLogToSD("IOException:" + e.getMessage());
    				Log.e("_connect", "IOException:" + e.getMessage());
    				ret = ErrCode.E_CONNECT;
				}
			} else {
				Log.v("_connect", "\u63a5\u7d9a\u5931\u6557");
				if(param.ReconnectDelayTime > 0) {
					try {
						Thread.sleep(param.ReconnectDelayTime);
					} catch (InterruptedException e) {
						WeldevikLog.putLogToSD("InterruptedException");
						Log.e("_close", "InterruptedException");
					}
				}
				ret = ErrCode.E_MAKE_SOCKET;
			}
		} catch (IOException e) {
			WeldevikLog.putLogToSD("IOException:" + e.getMessage());
			Log.e("_connect", "IOException:" + e.getMessage());
			ret = ErrCode.E_CONNECT;
		}

    	Log.d("_connect", "Connect end");
        return ret;
    }

	/*
	 *接続
	 */
	public ErrCode Connect(final NetworkCommunicationParam param) {
    	Log.d("Connect", "Connect start");
    	WeldevikLog.putLogToSD("Connect start");
    	// Reset before the thread starts. If RetryCnt is negative the loop runs zero times, and
    	// this RET_OK is what Connect returns.
    	mRetConnect = ErrCode.RET_OK;
    	// サブスレッド作成
		Thread mSubThreadConnect = new Thread() {
            public void run() {
            	// Makes RetryCnt+1 attempts with no pause of its own. For example, RetryCnt 2
            	// allows up to three _connect calls; the loop stops at the first RET_OK, otherwise
            	// the last attempt's code is returned.
            	for (int cnt = 0; cnt <= param.RetryCnt; cnt++) {
	            	mRetConnect = _connect(param);
	            	if(mRetConnect == ErrCode.RET_OK){
	            		break;
	            	}
            	}
            };
        };
        // サブスレッドを開始
        mSubThreadConnect.start();
        // サブスレッド処理の終了待機
        try {
        	// join blocks the caller while the socket work runs on another thread, which keeps it
        	// off Android's main thread, where network I/O throws NetworkOnMainThreadException. If
        	// the wait is interrupted, the field's current value is returned while the worker may
        	// still be running.
        	mSubThreadConnect.join();
		} catch (InterruptedException e) {
			WeldevikLog.putLogToSD("InterruptedException");
        	Log.e("Connect:", e.toString());
		}
    	Log.d("Connect", "Connect end");
        return mRetConnect;
    }
	
	/**
	 * Shuts down output, then input, then closes the socket. A failing shutdown is only logged;
	 * only a null param or a failing close gives E_CONNECT. Every path that gets past the param
	 * check ends with socket and streams null, so a later _connect starts fresh. A null or
	 * unconnected socket returns RET_OK at once, without the delay.
	 */
	public ErrCode _close(final NetworkCommunicationParam param) {
    	
    	Log.d("_close", "_close start");
    	WeldevikLog.putLogToSD("_close start");

    	// 初期値設定
    	ErrCode ret = ErrCode.RET_OK;
    	
    	if (param == null) {
    		Log.e("_close", "NullObject");
    		Log.d("_close", "_close err end");
    		return ErrCode.E_CONNECT;
		}
    	
    	if (socket != null) {
    		if(socket.isConnected()){
    			try {
	    			if(!socket.isOutputShutdown()){
					    socket.shutdownOutput();
    				}
    			} catch (IOException e1) {
    				WeldevikLog.putLogToSD("IOException " + e1.getMessage());
    				Log.e("_close.shutdownOutput", "IOException " + e1.getMessage());
    			} finally {
    				os = null;
    			}
		    	try {
	    			if(!socket.isInputShutdown()){
					    socket.shutdownInput();
		    		}
    			} catch (IOException e1) {
    				WeldevikLog.putLogToSD("IOException " + e1.getMessage());
    				Log.e("_close.shutdownOutput", "IOException " + e1.getMessage());
    			} finally {
    				is = null;
    			}
    		
		    	try {
					// Socket切断
		    		socket.close();
		    		socket = null;
	    	    }catch (IOException e) {
	    	    	WeldevikLog.putLogToSD("IOException:" + e.getMessage());
	    			Log.e("_close", "IOException:" + e.getMessage());
	    			ret = ErrCode.E_CONNECT;
	    		}finally {
	    			// Runs whether close succeeded or threw, so a reconnect right after this call,
	    			// as in _SndRcvData, starts at least ReconnectDelayTime ms later.
	    			if(param.ReconnectDelayTime > 0) {
						try {
		    				Thread.sleep(param.ReconnectDelayTime);
		    			} catch (InterruptedException e) {
		    				WeldevikLog.putLogToSD("InterruptedException");
		    				Log.e("_close", "InterruptedException");
		    			}
					}
	    	    	socket = null;
					is = null;
					os = null;
	    		}
    		}else{
    			Log.w("_close", "socket is not Connect.");
    			socket = null;
				is = null;
				os = null;
    		}
    	}else{
    		Log.w("_close", "socket is null.");
    		socket = null;
			is = null;
			os = null;
    	}
    
    	Log.d("_close", "_close end");
    	return ret;
    }

	/*
	 * 切断
	 */
	public ErrCode Close(final NetworkCommunicationParam param) {
    	Log.d("Close", "Close start");
    	WeldevikLog.putLogToSD("Close start");
    	mRetClose = ErrCode.RET_OK;
    	// サブスレッド作成
		Thread mSubThreadClose = new Thread() {
            public void run() {
            	// A failing close still nulls the socket. With RetryCnt 1, the second pass
            	// therefore finds a null socket and returns RET_OK, and that is what Close
            	// reports.
            	for (int cnt = 0; cnt <= param.RetryCnt; cnt++) {
	            	mRetClose = _close(param);
	            	if(mRetClose == ErrCode.RET_OK){
	            		break;
	            	}
            	}
            };
        };
        // サブスレッドを開始
        mSubThreadClose.start();
        // サブスレッド処理の終了待機
        try {
        	mSubThreadClose.join();
		} catch (InterruptedException e) {
			WeldevikLog.putLogToSD("InterruptedException");
        	Log.e("Close:", e.toString());
		}
    	Log.d("Close", "Close end");
        return mRetClose;
    }

	/*
	 * 送信
	 */
	private ErrCode _send(byte[] buf, int size) {
    	// Writes size bytes from buf to the cached output stream, then flushes them so they are
    	// pushed out now rather than left buffered.
    	Log.d("_send", "_send start");
    	WeldevikLog.putLogToSD("_send start");
    	// 初期値設定
    	ErrCode ret = ErrCode.RET_OK;
    	
    	// A null buffer or a zero size fails before the socket is touched.
    	if (buf == null || size == 0) {
    		Log.e("_send", "NullObject");
    		Log.d("_send", "_send err end");
    		return ErrCode.E_CONNECT;
		}
    	
    	if(socket != null && socket.isConnected() && !socket.isOutputShutdown()){
	    	try {
				os.write(buf, 0, size);
				os.flush();
			}catch (IOException e) {
				WeldevikLog.putLogToSD("IOException:" + e.getMessage());
				Log.e("_send", "IOException:" + e.getMessage());
				ret = ErrCode.E_CONNECT;
			} 
			catch(IndexOutOfBoundsException e) {
				WeldevikLog.putLogToSD("IndexOutOfBoundsException :" + e.getMessage());
				Log.e("_send", "IndexOutOfBoundsException :" + e.getMessage());
				ret = ErrCode.E_CONNECT;
			}
    	}else{
    		if(socket == null){
				WeldevikLog.putLogToSD("socket is null.");
				Log.e("_send", "socket is null.");
    		}
    		if(socket != null && !socket.isConnected()){
				WeldevikLog.putLogToSD("socket is not Connect.");
				Log.e("_send", "socket is not Connect.");
    		}
    		if(socket != null && socket.isOutputShutdown()){
				WeldevikLog.putLogToSD("socket is OutputShutdown.");
				Log.e("_send", "socket is OutputShutdown.");
    		}
			ret = ErrCode.E_CONNECT;
    	}
						
    	Log.d("_send", "_send end");
        return ret;

    }

	/*送信処理*/
	public ErrCode SndData(final NetworkCommunicationParam param, final NetworkFrameData data) {
    	Log.d("_sndData", "_sndData start");
    	WeldevikLog.putLogToSD("_sndData start");
    	mRetSend = ErrCode.RET_OK;

    	if (data == null) {
    		Log.e("_sndData", "NullObject");
    		Log.d("_sndData", "_sndData err end");
    		mRetSend = ErrCode.E_CONNECT;
    		return mRetSend;
		}
    	
    	// Copied into fields because the worker's run() reads them. SndRcvData writes the same
    	// fields.
    	mBufSend = data.getSndData();
    	mSizeSend = data.getSndSize();
    	
    	// サブスレッド作成
		Thread mSubThreadSend = new Thread() {
            public void run() {
            	// Every failure is retried at once, with no delay and no reconnect, up to
            	// RetryCnt+1 sends.
            	for (int cnt = 0; cnt <= param.RetryCnt; cnt++) {
	            	mRetSend = _send(mBufSend, mSizeSend);
	            	if(mRetSend == ErrCode.RET_OK){
	            		break;
	            	}
            	}
            };
        };
        // サブスレッドを開始
        mSubThreadSend.start();
        // サブスレッド処理の終了待機
        try {
        	mSubThreadSend.join();
		} catch (InterruptedException e) {
			WeldevikLog.putLogToSD("InterruptedException");
        	Log.e("_sndData:", e.toString());
		}
    	Log.d("_sndData", "_sndData end");

        return mRetSend;
    }

	/*
	 * 受信
	 */
	private ErrCode _recv (final NetworkCommunicationParam param,final NetworkFrameData Frame) {
    	
    	// Polls the cached input stream until Frame.addRcvData reports a complete reply or
    	// RcvTimeOut ms have passed since the call began.
    	Log.d("_recv", "_recv start");
    	WeldevikLog.putLogToSD("_recv start");
    	// 初期値設定
    	ErrCode ret = ErrCode.RET_OK;
    	
    	if(socket != null && socket.isConnected() && !socket.isInputShutdown()){
	    	try {
				long time = System.currentTimeMillis();
				// Clears the frame's received size so a retry starts from zero instead of adding
				// to a partial reply.
				Frame.setRcvSize(0);
				while (true) {
					// A reply that arrives in several TCP segments is gathered until its LEN is in.
					if((is.available()) > 0 && Frame.addRcvData(is)) {
						/*受信データ保存*/
						break;
					}
					// Elapsed time is counted from the start, not from the last byte. For example,
					// with RcvTimeOut 500 and no data, E_RCV_TIMEOUT comes after about 500 ms, and
					// a reply still partial at that point times out the same way.
					if ((System.currentTimeMillis() - time >= param.RcvTimeOut)) {
						ret = ErrCode.E_RCV_TIMEOUT;
						break;
					}
					// Sleeping 1 ms between polls stops the loop from spinning on available(). An
					// interrupt here ends the call with E_CONNECT.
					Thread.sleep(1);
				}
			}catch (IOException e) {
					WeldevikLog.putLogToSD("IOException:" + e.getMessage());
					Log.e("_recv", "IOException:" + e.getMessage());
					ret = ErrCode.E_CONNECT;
			} 
			catch(IndexOutOfBoundsException e) {
				WeldevikLog.putLogToSD("IndexOutOfBoundsException :" + e.getMessage());
				Log.e("_recv", "IndexOutOfBoundsException :" + e.getMessage());
				ret = ErrCode.E_CONNECT;
			}
			catch(InterruptedException e) {
				WeldevikLog.putLogToSD("InterruptedException :" + e.getMessage());
				Log.e("_recv", "InterruptedException :" + e.getMessage());
				ret = ErrCode.E_CONNECT;
			}
    	}else{
    		if(socket == null){
				WeldevikLog.putLogToSD("socket is null.");
				Log.e("_recv", "socket is null.");
    		}
    		if(socket != null && !socket.isConnected()){
				WeldevikLog.putLogToSD("socket is not Connect.");
				Log.e("_recv", "socket is not Connect.");
    		}
    		if(socket != null && socket.isInputShutdown()){
				WeldevikLog.putLogToSD("socket is InputShutdown.");
				Log.e("_recv", "socket is InputShutdown.");
    		}
    		ret = ErrCode.E_CONNECT;
    	}

    	Log.d("_recv", "_recv end");
        return ret;
    }
	
	
	/*
	 * 受信処理
	 */
	public ErrCode RcvData(final NetworkCommunicationParam param, final NetworkFrameData Frame) {
    	Log.d("_rcvData", "_rcvData start");
    	WeldevikLog.putLogToSD("_rcvData start");
    	mRetRecv = ErrCode.RET_OK;
    	if(param == null || Frame == null) {
    		Log.e("_rcvData", "NullObject");
			mRetRecv = ErrCode.E_CONNECT;
    		Log.d("_rcvData", "_rcvData err end");
            return mRetRecv;
    	}
    	//サブスレッド作成
		Thread mSubThreadRecv = new Thread() {
            public void run() {
            	// A timeout is retried as well, so the caller may wait about
            	// (RetryCnt+1)×RcvTimeOut. For example, RetryCnt 2 and RcvTimeOut 1000 gives
            	// roughly 3 s.
            	for (int cnt = 0; cnt <= param.RetryCnt; cnt++) {
	            	mRetRecv = _recv(param, Frame);
	            	if(mRetRecv == ErrCode.RET_OK){
	            		break;
	            	}
            	}
            };
        };
        // サブスレッドを開始
        mSubThreadRecv.start();
        // サブスレッド処理の終了待機
        try {
        	mSubThreadRecv.join();
		} catch (InterruptedException e) {
			WeldevikLog.putLogToSD("InterruptedException");
        	Log.e("_rcvData:", e.toString());
		}
    	Log.d("_rcvData", "_rcvData end");

        return mRetRecv;
  
    }
	
	
	/*送受信*/
	private ErrCode _SndRcvData(final NetworkCommunicationParam param, final NetworkFrameData data) {

		// Needs an earlier successful Connect. Each pass reconnects if needed, sends mBufSend,
		// receives into data only if the send worked, and stops at the first RET_OK.
		Log.d("_SndRcvData", "_SndRcvData start");

		ErrCode ret = ErrCode.RET_OK;

		if (param == null || data == null) {
			Log.e("SndRcvData", "NullObject");
			Log.d("SndRcvData", "SndRcvData err end");
			return ErrCode.E_CONNECT;
		}

		// Without a socket and both streams, the call fails with E_CONNECT and makes no attempt.
		if(socket == null || is == null || os == null){
			Log.e("SndRcvData", "NullSocket");
			Log.d("SndRcvData", "SndRcvData err end");
			return ErrCode.E_CONNECT;
		}
		
		for (int cnt = 0; cnt <= param.RetryCnt; cnt++) {
			// Once connected, isConnected() stays true even after the peer drops, so a send or
			// receive error closes the socket below and this reconnects on the next try.
			if(socket == null || !socket.isConnected()){
				Log.d("SndRcvData", "create socket.");
				this._close(param);
				ret = this._connect(param);
				// A failed reconnect turns any code, E_MAKE_SOCKET included, into E_CONNECT and
				// skips RetryDelayTime, although _connect may already have waited
				// ReconnectDelayTime.
				if(ret != ErrCode.RET_OK){
					ret = ErrCode.E_CONNECT;
					continue;
				}else{
					Log.d("SndRcvData", "Create socket Success");
				}
			}

			/*データ送信*/
			Log.d("_SndRcvData", "write socket.");
			ret = this._send(mBufSend, mSizeSend);
			if(ret == ErrCode.RET_OK){
				Log.d("SndRcvData", "Send Data Success");
			}
			/*データ受信*/
			if(ret == ErrCode.RET_OK){
				Log.d("_SndRcvData", "read socket.");
				ret = this._recv(param, data);	
				if(ret == ErrCode.RET_OK){
					Log.d("SndRcvData", "Receive Data Success");
				}
			}
		
			if(ret == ErrCode.RET_OK){
				break;
			}
			// Only E_CONNECT drops the connection. After E_RCV_TIMEOUT the socket is kept and the
			// next pass resends on it.
			if(ret == ErrCode.E_CONNECT){
				this._close(param);
			}
			// The delay also runs after the last failing pass, just before the method returns.
			if (param.RetryDelayTime > 0) {
				Log.d("_SndRcvData", "Retry Delay");
				try {
					Thread.sleep(param.RetryDelayTime);
				} catch (InterruptedException e) {
					WeldevikLog.putLogToSD("InterruptedException");
					Log.e("SndRcvData", "InterruptedException");
				}
			}
		}

		Log.d("_SndRcvData", "_SndRcvData end");

		return ret;
	}

	/*
	 * 送受信処理
	 */
	public ErrCode SndRcvData(final NetworkCommunicationParam param, final NetworkFrameData Frame) {
    	Log.d("SndRcvData", "SndRcvData start");
    	WeldevikLog.putLogToSD("SndRcvData start");
    	mRetSendRecvData = ErrCode.RET_OK;
    	if(param == null || Frame == null) {
    		Log.e("SndRcvData", "NullObject");
    		Log.d("SndRcvData", "_SndRcvData err end");
            return ErrCode.E_CONNECT;
    	}
    	// Must be set before the thread starts, because _SndRcvData sends these fields.
    	mBufSend = Frame.getSndData();
    	mSizeSend = Frame.getSndSize();
    	// サブスレッド作成
		Thread mSubThreadSendRecvData = new Thread() {
            public void run() {
            	// No retry loop here, since _SndRcvData retries internally.
            	mRetSendRecvData = _SndRcvData(param, Frame);
            };
        };
        // サブスレッドを開始
        mSubThreadSendRecvData.start();
        // サブスレッド処理の終了待機
        try {
        	mSubThreadSendRecvData.join();
		} catch (InterruptedException e) {
			WeldevikLog.putLogToSD("InterruptedException");
        	Log.e("SndRcvData:", e.toString());
		}
    	Log.d("SndRcvData", "SndRcvData end");

        return mRetSendRecvData;
    }

	/*
	 * ソケット作成処理
	 */
	Socket CreateSocket(NetworkCommunicationParam param) throws IOException {
		// Uses the socket factory in param when one is given, otherwise a plain Socket. Either way
		// the socket is unconnected, and _connect connects it.
		if (param.SockFact != null) {
			// ソケットファクトリによるソケット作成処理
			return param.SockFact.createSocket();
		} else {
			// ソケット作成処理
			return new Socket();
		}
	}
}
