/*
 * Uploads firmware to a networked device over one TCP socket on a background thread and reports
 * the outcome through callbacks. run() first connects with retries. It then parses every text line
 * of the image into one flat byte buffer, using the FirmwareMotHex parser when the first line
 * starts with 'S' and FirmwareIntelHex when it starts with ':'. Next it sends, in order, a
 * flash-rewrite request, a start frame with the lowest address and the padded size, 1024-byte
 * blocks that each carry a 4-byte sequence number, and an end frame, or a ModeReset(0) after a
 * failure or cancel. _Connect, _Close, _SndRcvData and the block loops in run() all open, use and
 * drop the shared socket and stream fields. Progress goes into the volatile Prog, 0 to 49 while
 * parsing and 50 and up while sending.
 */
package com.Weldevik.sdk;

import android.util.Log;

import com.Weldevik.sdk.WeldevikStatus.ErrCode;
import com.Weldevik.sdk.WeldevikStatus.WeldevikState;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.channels.IllegalBlockingModeException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * One upload per instance: construct it, optionally call SndFirmwareCancel, then start it. Both
 * callbacks are invoked from this thread inside run().
 */
class NetworkCommunicationSndFirmwareThread extends Thread {
		
	/**
	 * Factory whose CreateSocket builds the unconnected socket that _Connect then connects.
	 */
	NetworkCommunication Sock;
	private NetworkCommunicationParam param;
	/**
	 * Flat image buffer allocated in run(), filled in parse order from index 0 and set back to
	 * null on each exit path once parsing has begun.
	 */
	private byte[] AllSndData;
	/**
	 * Caller's list of image text lines, one record per element; it is read here, not changed.
	 */
	private ArrayList<String> AllSndDataArray;
	/**
	 * Parsed byte count rounded up to a multiple of SndMaxSize; run() computes it after parsing
	 * and before TransferStart, which sends it.
	 */
	private long DataSize;
	private WeldevikCallBack sndCallback;
	/**
	 * Payload bytes per data block; run() also sizes its per-line buffers from it.
	 */
	private int SndMaxSize;
	/**
	 * Frame code passed to CreateSndData for every data block, where the other requests pass fixed
	 * values such as 0xA0.
	 */
	private short Sid;
	private int UID;
	/**
	 * Wait between failed attempts inside _SndRcvData; the block loops in run() use
	 * ReconnectDelayTime instead, and _Connect and _Close read param.ReconnectDelayTime directly.
	 */
	private int RetryDelayTime;
	private int ReconnectDelayTime;
	/**
	 * Volatile so getProgress() on another thread sees the latest value written by run().
	 */
	private volatile int Prog;
	/**
	 * Volatile so the parse and send loops see a cancel request made on another thread.
	 */
	private volatile boolean cancelFlg;
	/**
	 * When this is null, the parse loop ignores cancelFlg, the send loops still stop on it, and
	 * the final report goes to sndCallback.
	 */
	private WeldevikCallBack cancelCallback;
	
	/**
	 * Running lowest and highest byte address over all records; starting at Long.MAX_VALUE and 0
	 * lets the first record replace both. Only minaddress goes into a frame.
	 */
	long minaddress;
	long maxaddress;
	
	/**
	 * After the first line is checked, exactly one of these two parsers is non-null and it is used
	 * for every line.
	 */
	private FirmwareIntelHex intelHex = null;
	private FirmwareMotHex motHex = null;
	
	/**
	 * Shared connection state; a null socket means disconnected, and _Close nulls all three fields
	 * together.
	 */
	private Socket         socket;
	private BufferedOutputStream  os;
	private BufferedInputStream  is;
	
	/**
	 * Stores settings and the caller's list reference only; no network work happens until run().
	 */
	NetworkCommunicationSndFirmwareThread(
			NetworkCommunicationParam param,
			int uid,
			short sid,
			ArrayList<String> data, 
			boolean isLittleEndian,
			WeldevikCallBack callback){
		
		Sock = new NetworkCommunication();
		this.param = param;
		AllSndData = null;
		AllSndDataArray = data;
		DataSize = 0;
		sndCallback = callback;
		SndMaxSize = 1024;
		Sid = sid;
		UID = uid;
		RetryDelayTime = param.RetryDelayTime;
		ReconnectDelayTime = param.ReconnectDelayTime;
		Prog = 0;
		cancelFlg = false;
		cancelCallback = null;
		
		minaddress = Long.MAX_VALUE;
		maxaddress = (long)0;
		
		intelHex = null;
		motHex = null;
		
		socket = null;
		os = null;
		is = null;
	}
	
	/**
	 * Creates the socket through Sock, connects with param.SndTimeOut as the connect timeout, and
	 * wraps both streams. On success the fresh status is returned untouched, which run() reads as
	 * connected only if it is ST_IDLE with RET_OK. Failures return ST_BUSY with E_MAKE_SOCKET for
	 * a connect timeout or a null socket, and E_CONNECT otherwise.
	 */
	private WeldevikStatus _Connect(NetworkCommunicationParam param ) {
		Log.d("thread", "_Connect start");
		
		WeldevikStatus status = new WeldevikStatus();
		
		try {
			socket = Sock.CreateSocket(param);
			if( socket != null ) {
				try {
					socket.connect(new InetSocketAddress(param.IpAddress,param.Port), param.SndTimeOut);
					if( socket.isConnected() ) {
						try {
							is = new BufferedInputStream( socket.getInputStream() );
						    os = new BufferedOutputStream(socket.getOutputStream());
						    Log.v("connect","接続成功");
						} catch( IOException e ) {
							WeldevikLog.putLogToSD("IOException " + e.getMessage());
							Log.e("_Connect", "IOException " + e.getMessage());
							// Shuts both directions and closes the socket if the streams could not
							// be opened, so the fields are never left holding a half-set-up
							// connection.
							if(!socket.isOutputShutdown()){ socket.shutdownOutput(); }
						    os = null;
						    if(!socket.isInputShutdown()){ socket.shutdownInput();  }
						    is = null;
							socket.close();
							socket = null;
							Log.v("_Connect","接続失敗");
							status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_CONNECT);
						}
					} else {
						// Reached only if connect returned without the socket reporting connected.
						// It waits, then drops the socket reference and leaves the status unset,
						// so callers that need a link also test socket, os and is.
						if(param.ReconnectDelayTime > 0) {
							try {
								Thread.sleep(param.ReconnectDelayTime);
							} catch (InterruptedException e) {
								WeldevikLog.putLogToSD("InterruptedException");
								Log.e("SndRcvData", "InterruptedException");
							}
						}
						socket = null;
					}
				} catch( SocketTimeoutException e ) { 
					WeldevikLog.putLogToSD("SocketTimeoutException");
					Log.e("_Connect", "SocketTimeOut");
					status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_MAKE_SOCKET);
				} catch (IllegalBlockingModeException e ) {
					WeldevikLog.putLogToSD("IllegalBlockingModeException");
					Log.e("_Connect", "IllegalBlockingMode");
					status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_CONNECT);
				} catch (IllegalArgumentException e ) {
					WeldevikLog.putLogToSD("IllegalArgumentException");
					Log.e("_Connect", "IllegalArgument");
					status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_CONNECT);
				} catch (UnknownHostException e ) {
					WeldevikLog.putLogToSD("UnknownHostException");
					Log.e("_Connect", "UnknownHost");
					status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_CONNECT);
				} catch (IOException e) {
					WeldevikLog.putLogToSD("IOException " + e.getMessage());
					Log.e("_Connect", "IOException " + e.getMessage());
					status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_CONNECT);
				}
			} else {
				// CreateSocket gave no socket; the method pauses ReconnectDelayTime ms so a caller
				// looping on failure waits between attempts, and an interrupt only ends the pause.
				Log.e("_Connect", "CreateSocket");
				if(param.ReconnectDelayTime > 0) {
					try {
						Thread.sleep(param.ReconnectDelayTime);
					} catch (InterruptedException e) {
						WeldevikLog.putLogToSD("InterruptedException");
						Log.e("SndRcvData", "InterruptedException");
					}
				}
				socket = null;
				status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_MAKE_SOCKET);
			}

		} catch( IOException e ) {
			// Catches IOException from CreateSocket or from the close in the stream-failure
			// handler above.
			e.printStackTrace();
			WeldevikLog.putLogToSD("IOException " + e.getMessage());
			Log.e("_Connect", "IOException " + e.getMessage());

			status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_CONNECT);
		}
		
		return status;
		
	}
	
	/**
	 * Shuts output, then input, then closes, each in its own try so one failure does not skip the
	 * rest, and nulls each field in a finally. It always returns an untouched status and does
	 * nothing when socket is already null. Otherwise every call ends with a ReconnectDelayTime
	 * sleep, including the normal close at the end of run().
	 */
	private WeldevikStatus _Close() {
		Log.d("thread", "_Close start");
		
		WeldevikStatus status = new WeldevikStatus();
		
		if( socket != null) {
			try {
			    if(!socket.isOutputShutdown()){ socket.shutdownOutput(); }
			} catch (IOException e) {
				WeldevikLog.putLogToSD("IOException " + e.getMessage());
				Log.e("_Close.shutdownOutput", "IOException " + e.getMessage());
			} finally {
				os = null;	
			}
			try {
			    if(!socket.isInputShutdown()){  socket.shutdownInput(); }
			} catch (IOException e) {
				WeldevikLog.putLogToSD("IOException " + e.getMessage());
				Log.e("_Close.shutdownOutput", "IOException " + e.getMessage());
			} finally {
				is = null;	
			}
			try {
				socket.close();
			} catch (IOException e) {
				WeldevikLog.putLogToSD("IOException " + e.getMessage());
				Log.e("_Close.close", "IOException " + e.getMessage());
			} finally {
				// The pause happens whether or not close() threw, so callers that reconnect right
				// after _Close get spacing between attempts.
				if(param.ReconnectDelayTime > 0) {
					try {
						Thread.sleep(param.ReconnectDelayTime);
					} catch (InterruptedException e) {
						WeldevikLog.putLogToSD("InterruptedException");
						Log.e("SndRcvData", "InterruptedException");
					}
				}
				socket = null;	
			}
		}
		
		return status;
	}
	
	/**
	 * Sends one prepared frame and waits for one full reply, making up to RetryCnt + 1 attempts;
	 * with RetryCnt 2 that is 3 tries. It returns RET_OK, E_RCV_TIMEOUT when no full reply arrives
	 * within RcvTimeOut ms, or E_CONNECT for null input, I/O failure or interruption. The result
	 * is that of the last attempt. The reply stays in data for the caller to check.
	 */
	private ErrCode _SndRcvData(NetworkCommunicationParam param, NetworkFrameData data) {
		
		Log.d("thread", "_SndRcvData start");
		
		ErrCode ret = ErrCode.RET_OK;
		
		if( param == null || data == null ) {					// データが無い場合
			
			Log.e("_SndRcvData", "NullObject");
			
			ret = ErrCode.E_CONNECT;
			
			Log.d("_SndRcvData", "SndRcvData err end");
			
			return ret;
			
		} else {
			int i = 0;
			
			for( i = 0; i <= param.RetryCnt; i++ ) {
				
				try {
										
					// ソケットが閉じていたら
					if( socket == null || socket.isConnected() == false ) {
						
						// Releases any stale socket and streams before _Connect overwrites the
						// fields; the catch below calls _Close after an I/O failure, so the next
						// attempt takes this path.
						_Close();
						
						Log.d("_SndRcvData", "create socket.");
						
						_Connect(param);
						// _Connect's status is not read here; the null checks detect failure, and
						// the thrown IOException routes it into the catch so it counts as one
						// failed attempt.
						if( socket == null || os == null || is == null ) {
							throw new IOException("connect failed");
						}
					}
					
					Log.d("SndRcvData", "write socket.");
					
					// 送信処理
					os.write(data.getSndData(), 0, data.getSndSize());
					os.flush();
					
					Log.d("SndRcvData", "Send Data Success");
					
					// 受信処理
	                long StartTime = System.currentTimeMillis();
	                // Resets the receive count so addRcvData builds a fresh reply in the same
	                // frame object on each attempt.
	                data.setRcvSize(0);
	
	                // Busy-polls available() with no sleep until a whole reply is in or RcvTimeOut
	                // milliseconds have passed.
	                while(true) {
	                    
	                	// A zero count skips addRcvData; the wait ends only when addRcvData
	                	// returns true or the timeout passes.
	                	int RcvSize = is.available();
	
	                    // 電文を受信したとき
	                    if ( RcvSize != 0 && data.addRcvData(is) ) {
	
	                        Log.d("SndRcvData", "Receive Data Success");
	                        
	                        ret = ErrCode.RET_OK;
	                        break;
	                    }
	
	                    // 受信タイムアウトを検知
	                    if ( (System.currentTimeMillis() - StartTime) >= param.RcvTimeOut ) {
	                        
	                        // The timeout counts from just after the send was flushed, so slow
	                        // sending does not eat into it.
	                        Log.e("SndRcvData", "RcvTimeOut");
	                        
	                        ret = ErrCode.E_RCV_TIMEOUT;
	
	                        // リトライ前にディレイ
	                        if( ret != ErrCode.RET_OK
	                        		&& RetryDelayTime > 0 ) {
	                    		Log.d("SndRcvData", "Retry Delay");
								Thread.sleep(RetryDelayTime);
	                    	}
	                    			
	                        break;
	                    }
	                }
	
				} catch( IOException e ) {						// 異常系
					// An I/O error on write, flush or read closes the link so the next attempt
					// reconnects.
					WeldevikLog.putLogToSD("IOException:" + e.getMessage());
					Log.e("SndRcvData", "IOException:" + e.getMessage());
					
					ret = ErrCode.E_CONNECT;
					_Close();
					
				} catch (InterruptedException e) {
					// Only Thread.sleep inside the try throws this; the socket is kept open for
					// the next attempt.
					WeldevikLog.putLogToSD("InterruptedException");
					Log.e("SndRcvData", "InterruptedException");
					
					ret = ErrCode.E_CONNECT;
				} finally {
					// リトライ前にディレイ
					if( ret != ErrCode.RET_OK
	                		&& RetryDelayTime > 0 ) {
	            		// Runs after every failed attempt, the last one included, before the loop
	            		// tries again or ends.
	            		Log.d("SndRcvData", "Retry Delay");
	            		try {
							Thread.sleep(RetryDelayTime);
						} catch (InterruptedException e) {
							WeldevikLog.putLogToSD("InterruptedException");
							Log.e("SndRcvData", "InterruptedException");
						}
	            	}
				}
				if( ret == ErrCode.RET_OK ) {
					break;
				}
			}
		}
		
		Log.d("_SndRcvData", "SndRcvData end");
		
		return ret;
	}
	
	/**
	 * Value from 0 to 100 written by run(); safe to poll from another thread because Prog is
	 * volatile.
	 */
	int getProgress() {
		return Prog;
	}

	/**
	 * The callback is stored before the volatile flag is set, so a thread that reads cancelFlg as
	 * true also sees cancelCallback.
	 */
	void SndFirmwareCancel(WeldevikCallBack callback) {
		cancelCallback = callback;
		cancelFlg = true;
	}
   	
   	/**
   	 * Sends frame code 0xB5 with a four-byte payload. It returns the transport error as ST_BUSY or
   	 * whatever checkResponseFrame(0) reports, and does not re-wrap a reply error the way the
   	 * requests below do. run() ignores its result.
   	 */
   	private WeldevikStatus ModeReset(int m_boot) {
   		
   		WeldevikStatus status = new WeldevikStatus();
   		NetworkFrameData data = new NetworkFrameData();
   		
   		byte sData[] = new byte[4];
		ErrCode ret = ErrCode.RET_OK;
		sData[0] = (byte) (m_boot);
		sData[0] = (byte) (0);
		sData[0] = (byte) (0);
		sData[0] = (byte) (0);

		data.CreateSndData(UID, (short) 0xB5, sData, 4, param.Password);
			
		ret = _SndRcvData(param, data);
		
		if( ret != ErrCode.RET_OK ) {
			status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, ret);
			return status;
		}
		
		status = data.checkResponseFrame(0);
		
		return status;
   	}
   	
   	/**
   	 * Sends frame code 0xBF with an empty payload; run() calls it once, after parsing and before
   	 * TransferStart.
   	 */
   	private WeldevikStatus RequestFlashRewiteMode() {
   		
   		WeldevikStatus status = new WeldevikStatus();
   		NetworkFrameData data = new NetworkFrameData();
   		
   		byte sData[] = new byte[0];
		ErrCode ret = ErrCode.RET_OK;

		data.CreateSndData(UID, (short) 0xBF, sData, 0, param.Password);
			
		ret = _SndRcvData(param, data);
		
		if( ret != ErrCode.RET_OK ) {
			status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, ret);
			return status;
		}
		
		status = data.checkResponseFrame(0);
		
		if( status.ErrCode_2 != ErrCode.RET_OK ) {
			// The reply's own error is kept: ret is still RET_OK here and would hide it.
			status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, status.ErrCode_2);
			return status;
		}
		
		return status;
   	}
   	
   	/**
   	 * Sends frame code 0xA0 with eight payload bytes, so it must run after minaddress and DataSize
   	 * are final.
   	 */
   	private WeldevikStatus TransferStart() {
   		
   		WeldevikStatus status = new WeldevikStatus();
   		NetworkFrameData data = new NetworkFrameData();
   		
   		byte sData[] = new byte[8];
		ErrCode ret = ErrCode.RET_OK;
		
		// Big-endian low 32 bits of minaddress; for 0x00012000 the bytes are 00 01 20 00.
		sData[0] = (byte)((minaddress >> 24) & 0xFF);
		sData[1] = (byte)((minaddress >> 16) & 0xFF);
		sData[2] = (byte)((minaddress >>  8) & 0xFF);
		sData[3] = (byte)((minaddress >>  0) & 0xFF);
		// Big-endian low 32 bits of the padded size; 3072 gives 00 00 0C 00.
		sData[4] = (byte)((DataSize   >> 24) & 0xFF);
		sData[5] = (byte)((DataSize   >> 16) & 0xFF);
		sData[6] = (byte)((DataSize   >>  8) & 0xFF);
		sData[7] = (byte)((DataSize   >>  0) & 0xFF);

		data.CreateSndData(UID, (short) 0xA0, sData, 8, param.Password);
		
		ret = _SndRcvData(param, data);
		
		if( ret != ErrCode.RET_OK ) {
			status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, ret);
			return status;
		}
		
		status = data.checkResponseFrame(0);
		
		if( status.ErrCode_2 != ErrCode.RET_OK ) {
			// The reply's own error is kept: ret is still RET_OK here and would hide it.
			status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, status.ErrCode_2);
			return status;
		}
		
		return status;
   	}
   	
   	/**
   	 * Sends frame code 0xA2 with an empty payload; run() calls it only after every block was
   	 * acknowledged and no cancel was seen.
   	 */
   	private WeldevikStatus TransferEnd() {
   		
   		WeldevikStatus status = new WeldevikStatus();
   		NetworkFrameData data = new NetworkFrameData();
   		
   		byte sData[] = new byte[0];
		ErrCode ret = ErrCode.RET_OK;

		data.CreateSndData(UID, (short) 0xA2, sData, 0, param.Password);
			
		ret = _SndRcvData(param, data);
		
		if( ret != ErrCode.RET_OK ) {
			status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, ret);
			return status;
		}
		
		status = data.checkResponseFrame(0);
		
		if( status.ErrCode_2 != ErrCode.RET_OK ) {
			// The reply's own error is kept: ret is still RET_OK here and would hide it.
			status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, status.ErrCode_2);
			return status;
		}
		
		return status;
   	}

   	/**
   	 * Sends frame code 0xB8 with a 12-byte payload, zero except for its first byte. run() sends it
   	 * during long parses.
   	 */
   	private WeldevikStatus ExtendAutoPowerOffTime() {
   		
   		WeldevikStatus status = new WeldevikStatus();
   		NetworkFrameData data = new NetworkFrameData();
   		
   		byte sData[] = new byte[12];
		ErrCode ret = ErrCode.RET_OK;

		Arrays.fill(sData, (byte)0x00);
		sData[0] = (byte)0x01;

		data.CreateSndData(UID, (short) 0xB8, sData, 12, param.Password);
		
		ret = _SndRcvData(param, data);
		
		if( ret != ErrCode.RET_OK ) {
			status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, ret);
			return status;
		}
		
		// This check passes 8, where the other requests pass 0.
		status = data.checkResponseFrame(8);
		
		if( status.ErrCode_2 != ErrCode.RET_OK ) {
			// The reply's own error is kept: ret is still RET_OK here and would hide it.
			status.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, status.ErrCode_2);
			return status;
		}
		
		return status;
   	}
   	
    /**
     * Parses one line with whichever parser is set and copies its bytes into prm.lpOutputData. It
     * also widens prm.min and prm.max over the address range the bytes cover. It returns 0 on
     * success and also when the parser gives -1 or -2, which leaves size 0 so the line adds
     * nothing. Parser codes -3, -4 and -5 return -3, and any exception returns -1.
     */
    private int _CreateTxFirmData(CreateTxFirmDataParam prm) {
		
    	int i, siz;
    	byte[] OutData = new byte[256];
		Arrays.fill(OutData, (byte)0);
		long lAdd;
		
		int ret = -1;
		
		try {
			// Cleared first so every early return reports that nothing was added.
			prm.size = 0;
			// run() makes sure one parser is set before calling, so the else branch relies on
			// motHex being non-null.
			if(intelHex != null){
				
				FirmwareIntelHex.AnalysisHexParam ahParam = intelHex.new AnalysisHexParam();
				
				ahParam.byInputData = prm.lpInputData;
				ahParam.Address = 0;
				ahParam.byOutputData = OutData;
				// The record address used below is whatever ahParam.Address holds after
				// AnalysisHex returns.
				siz = intelHex.AnalysisHex(ahParam);
				
				if (siz == -3 || siz == -5 || siz == -4) {
					return -3;
				}
				else if (siz == -1 || siz == -2) {
					return 0;
				}
				
				// For a record at address 0x100 with 16 bytes, the loop covers 0x100 to 0x10F, so
				// min becomes at most 0x100 and max at least 0x10F.
				for (i = 0; i < siz; i++) {
					lAdd = ahParam.Address + i;
					lAdd = lAdd - 0;
					if (lAdd < prm.min) { prm.min = lAdd; }
					if (prm.max < lAdd) { prm.max = lAdd; }
					prm.lpOutputData[i] = OutData[i];
				}

				// Number of bytes now in prm.lpOutputData, which run() appends to the image.
				prm.size = siz;
				
			}
			else{
				
				FirmwareMotHex.AnalysisHexParam ahParam = motHex.new AnalysisHexParam();
				
				ahParam.byInputData = prm.lpInputData;
				ahParam.Address = 0;
				ahParam.byOutputData = OutData;
				siz = motHex.AnalysisHex(ahParam);
				
				if (siz == -3 || siz == -5 || siz == -4) {
					return -3;
				}
				else if (siz == -1 || siz == -2) {
					return 0;
				}
				
				for (i = 0; i < siz; i++) {
					lAdd = ahParam.Address + i;
					lAdd = lAdd - 0;
					if (lAdd < prm.min) { prm.min = lAdd; }
					if (prm.max < lAdd) { prm.max = lAdd; }
					prm.lpOutputData[i] = OutData[i];
				}

				prm.size = siz;
			}
			ret = 0;
		} catch (IllegalArgumentException e) {
			Log.e("_CreateTxData:%s", e.getMessage());
		} catch (Exception e) {
			Log.e("_CreateTxData:%s", e.getMessage());
		}
		
		return ret;
    }
	
    /**
     * Performs the whole upload and makes exactly one callback on each path. On cancel,
     * cancelCallback gets ST_IDLE with RET_OK when it is set. Otherwise sndCallback gets either
     * success with Prog 100 or the status of the step that failed.
     */
    @Override
    public void run() {
    	Log.d("thread", "thread start");
    	
    	WeldevikStatus status = new WeldevikStatus();
    	
    	NetworkFrameData data = new NetworkFrameData();
		ErrCode ret = ErrCode.RET_OK;
		
		CreateTxFirmDataParam prm = new CreateTxFirmDataParam();
		
		int i;
		byte[] inData = new byte[SndMaxSize];
		byte[] OutData = new byte[SndMaxSize];
		
		int retryCount = 0;
		int sndResult = 1;
		
		Prog = 0;
		
		// A cancel made before start returns without connecting or calling sndCallback.
		if(cancelFlg && cancelCallback!= null) {
			Log.d("thread", "SndFirmwareCanncel");
			status.setWeldevikStatus(WeldevikState.ST_IDLE, ErrCode.RET_OK);	
			cancelCallback.FinishCallBack(status);
       		return;
		}
    	
    	// Without param the thread reports E_CONNECT to sndCallback and stops.
    	if( param != null && data != null) {
    		
    		// Up to RetryCnt + 1 connect attempts; _Connect itself sleeps ReconnectDelayTime after
    		// most failures.
    		for( retryCount = 0; retryCount <= param.RetryCnt; retryCount++ ) {
    			status = _Connect(param);
    			if(status.WeldevikState_2 == WeldevikState.ST_IDLE
    					&& status.ErrCode_2 == ErrCode.RET_OK) {
    				break;
    			}
    		}
    		
    		// Fails with the last connect status; no buffer has been allocated yet, so nothing
    		// needs to be freed.
    		if(!(status.WeldevikState_2 == WeldevikState.ST_IDLE
					&& status.ErrCode_2 == ErrCode.RET_OK)) {
    			sndCallback.FinishCallBack(status);
       			return;
			}
    		
    		// Runs once; every path inside ends in return.
    		do {
    			System.gc();
    			
    			// Firmwareデータの作成
    			Log.d("thread", "Start Make Send Data");
    			int p=0,q=0,sz;
            	long StartTime = 0;
            	long indexOfAllData = 0;
    			// The image capacity is 3,072,000 bytes; parsed output has to fit there because it
    			// is packed from index 0.
    			AllSndData = new byte[3*1000*1024];
    			new WeakReference<byte[]>(AllSndData);
    			// Zeroed so any bytes of the last block past the parsed data are sent as zeros.
    			Arrays.fill(AllSndData, (byte)0);
    			StartTime = System.currentTimeMillis();
    			for(int j=0;j<AllSndDataArray.size();j++){
    				
    				// Cancel during parsing closes the link and reports to cancelCallback without
    				// sending ModeReset, since no transfer has started.
    				if(cancelFlg && cancelCallback!= null) {
    					AllSndData = null;
    	    			System.gc();
    					_Close();
    					Log.d("thread", "SndFirmwareCanncel");
    					status.setWeldevikStatus(WeldevikState.ST_IDLE, ErrCode.RET_OK);	
    					cancelCallback.FinishCallBack(status);
    		       		return;
    				}
    				
    				long aTime = System.currentTimeMillis();
    				
                	// Once 10,000 ms have passed since parsing began or since the last such frame,
                	// this sends ExtendAutoPowerOffTime over the open link and restarts the clock
                	// from aTime.
                	if((aTime - StartTime) >= 10*1000) {
                		Log.d("thread", "ExtendAutoPowerOffTime");
                		// 自動電源オフまでの時間を延長する
                		status = ExtendAutoPowerOffTime();
                		// E_FILM_EMPTY and E_COVER_OPEN are turned into success here, as after
                		// every later request; any other error ends the upload.
                		if( status.ErrCode_2 != ErrCode.RET_OK ) {
                			// 一部のエラーは無視する
                			if( status.ErrCode_2 == ErrCode.E_FILM_EMPTY
        			    			|| status.ErrCode_2 == ErrCode.E_COVER_OPEN ) {
                				status.setWeldevikStatus(WeldevikState.ST_IDLE, ErrCode.RET_OK);	
                			} else {
                				AllSndData = null;
                    			System.gc();
                				_Close();
                				sndCallback.FinishCallBack(status);
                				return;
                			}
                		}
                		
                		StartTime = aTime;
                	}
                	
                	Arrays.fill(inData, (byte)0);
			        Arrays.fill(OutData, (byte)0);
			        // The line's characters become bytes in the platform default charset before
			        // parsing.
			        prm.lpInputData = AllSndDataArray.get(j).getBytes();
			        prm.lpOutputData = OutData;
			        prm.size = 0;
			        // Running min and max are carried in and read back out at each line, so the
			        // final values cover the whole image.
			        prm.max = maxaddress;
			        prm.min = minaddress;
			        // The first character of the first line chooses the parser for all lines; an
			        // empty or other first line fails with E_NOT_FIRMWARE_DATA.
			        if (j == 0) {
			            if (prm.lpInputData.length > 0 && prm.lpInputData[0] == 'S') {
			                motHex = new FirmwareMotHex();
			                intelHex = null;
			            }
			            else if (prm.lpInputData.length > 0 && prm.lpInputData[0] == ':') {
			                intelHex = new FirmwareIntelHex();
			                motHex = null;
			            }
			            else{
			            	status.setWeldevikStatus(WeldevikState.ST_BUSY, ErrCode.E_NOT_FIRMWARE_DATA);
			            	AllSndData = null;
			    			System.gc();
			    			_Close();
			    			sndCallback.FinishCallBack(status);
			    			return;	
			            }
			        }
                    // Guarantees _CreateTxFirmData has a parser.
                    if(intelHex == null && motHex == null){
                    	status.setWeldevikStatus(WeldevikState.ST_BUSY, ErrCode.E_MEMORY);
                    	AllSndData = null;
                    	System.gc();
                    	_Close();
                    	sndCallback.FinishCallBack(status);
                    	return;
                    }
			        // Any nonzero result, including the -1 from an exception, fails as
			        // E_NOT_FIRMWARE_DATA.
			        if (_CreateTxFirmData(prm) != 0) {

                		status.setWeldevikStatus(WeldevikState.ST_BUSY, ErrCode.E_NOT_FIRMWARE_DATA);
                		AllSndData = null;
            			System.gc();
            			_Close();
            			sndCallback.FinishCallBack(status);
            			return;
			          }
			        // Bytes are appended at indexOfAllData, so records are packed in line order.
			        // Gaps between their addresses are not kept, and only minaddress reaches the
			        // device.
			        for (sz = 0; sz < prm.size; sz++) {
		                AllSndData[(int)(indexOfAllData + sz)] = prm.lpOutputData[sz];
		              }
			        indexOfAllData += prm.size;
		            maxaddress = prm.max;
		            minaddress = prm.min;
		            // Parse progress is half the share of lines done, in integer steps: with 200
		            // lines and j 150, 150 * 100 / 200 is 75, halved to 37.
		            p = j * 100 / AllSndDataArray.size();
		    		p = p / 2;
		    		
		    		if(p <= 49 ){
		    			Prog = p;
		    		}else if(p >= 300) {
		    			status.setWeldevikStatus(WeldevikState.ST_BUSY, ErrCode.E_MEMORY);
		    			AllSndData = null;
		    			System.gc();
		    			_Close();
		    			sndCallback.FinishCallBack(status);
		    			return;	
		    		}
    			}
    			Log.d("sndBobFirmware", "Finish Make Send Data!!");
    			// Rounds the byte count up to whole blocks: 2500 bytes gives 2 * 1024 = 2048, the
    			// remainder 452 adds one more block, so DataSize is 3072.
    			DataSize = (indexOfAllData / SndMaxSize) * SndMaxSize;
                if ((indexOfAllData % SndMaxSize) != 0) {
                  DataSize += SndMaxSize;
                }

                // ファーム更新モードの設定
    			status = RequestFlashRewiteMode();
    			
    			// A failure here ends before TransferStart, so no ModeReset is sent.
    			if( status.ErrCode_2 != ErrCode.RET_OK ) {
    				// 一部のエラーは無視する
        			if( status.ErrCode_2 == ErrCode.E_FILM_EMPTY
		    			|| status.ErrCode_2 == ErrCode.E_COVER_OPEN ) {
        				status.setWeldevikStatus(WeldevikState.ST_IDLE, ErrCode.RET_OK);	
        			} else {
        				AllSndData = null;
            			System.gc();
        				_Close();
        				sndCallback.FinishCallBack(status);
        				return;
        			}
        		}
    			
    			// 送信の開始
    			status = TransferStart();
    			
    			if( status.ErrCode_2 != ErrCode.RET_OK ) {
    				// 一部のエラーは無視する
        			if( status.ErrCode_2 == ErrCode.E_FILM_EMPTY
		    			|| status.ErrCode_2 == ErrCode.E_COVER_OPEN ) {
        				status.setWeldevikStatus(WeldevikState.ST_IDLE, ErrCode.RET_OK);
        			} else {
        				// After a failed start, ModeReset(0) goes out over the same link before
        				// closing; its result is ignored.
        				ModeReset(0);
        				
        				AllSndData = null;
            			System.gc();
        				_Close();
        				sndCallback.FinishCallBack(status);
        				return;
        			}
        		}
    			
    			// データの転送
    			byte sData[] = new byte[SndMaxSize+4];
    			// Number of full blocks; for DataSize 3072 that is 3.
    			int szmax = (int)(DataSize/SndMaxSize);
                // Bytes after the full blocks; when nonzero they are sent as a final block padded
                // with zeros.
                int szmin = (int)(DataSize%SndMaxSize);
                
                // Sending starts at 50, the end of the parse range.
                Prog = 50;
                
                // i indexes the block in AllSndData and q is its sequence number; the loop stops
                // at the first failure, so both advance together.
                for( i = 0, q = 0; i < szmax; i++ ) {
                	// A cancel stops after the current block; the cleanup further down sends
                	// ModeReset(0) and reports to cancelCallback.
                	if( cancelFlg ) {
        				Log.d("thread", "SndFirmwareCanncel");
        				break;
        			} else {
        				
        				// Big-endian sequence number in the first four bytes; q 258 gives 00 00 01
        				// 02.
        				sData[0] = (byte)((q >> 24) & 0x000000FF);
                        sData[1] = (byte)((q >> 16) & 0x000000FF);
                        sData[2] = (byte)((q >>  8) & 0x000000FF);
                        sData[3] = (byte)((q >>  0) & 0x000000FF);
                        // Block i's SndMaxSize bytes follow the sequence number at offset 4.
                        System.arraycopy(AllSndData, SndMaxSize*i, sData, 4, SndMaxSize);
                        // The frame is built once and re-sent unchanged on each retry of this
                        // block.
                        data.CreateSndData(UID, Sid, sData, SndMaxSize+4, param.Password);
                        
                        // Each block gets up to RetryCnt + 1 attempts of its own.
                        for( retryCount = 0; retryCount <= param.RetryCnt; retryCount++ ) {
                        	
                        	if( cancelFlg ) {
                				Log.d("thread", "SndFirmwareCanncel");
                				break;
                			} else {
                				// Reconnects when the link was dropped, for example by _Close
                				// after an I/O error in an earlier attempt.
                				if( socket == null || socket.isConnected() == false ) {
                					_Close();
                					
                					status = _Connect(param);
                					
                					if( status.WeldevikState_2 != WeldevikState.ST_IDLE
                							|| status.ErrCode_2 != ErrCode.RET_OK ) {
                						Log.e("thread", "_Connect Error:" + status.ErrCode_2.toString());
                						
                						ret = ErrCode.E_CONNECT;
                						// A failed reconnect uses up one attempt; it skips the
                						// finally delay because _Connect already slept on most
                						// failures.
                						continue;
                					}
                				}
                				try {
                					os.write(data.getSndData(), 0, data.getSndSize());
                					os.flush();
                					
                					// 受信
                					long RcvStartTime = System.currentTimeMillis();
                					data.setRcvSize(0);
	                				// Busy-polls available() until a full reply arrives or
	                				// RcvTimeOut ms pass, as in _SndRcvData.
	                				while (true) {
	                                    int rcvsize = is.available();
	
	                                    if ( rcvsize != 0 && data.addRcvData(is) ) {
	
	                                        // Reply errors other than E_FILM_EMPTY and
	                                        // E_COVER_OPEN fail the attempt as E_RCV_FRAME.
	                                        status = data.checkResponseFrame( 4 );

	                                        if( status.ErrCode_2 != ErrCode.RET_OK ) {
	                                			// 一部のエラーは無視する
	                                			if( status.ErrCode_2 == ErrCode.E_FILM_EMPTY
	                        			    			|| status.ErrCode_2 == ErrCode.E_COVER_OPEN ) {
	                                				status.setWeldevikStatus(WeldevikState.ST_IDLE, ErrCode.RET_OK);	
	                                			} else {
	                                				status.setWeldevikStatus(WeldevikState.ST_BUSY, status.ErrCode_2);
	                                				Log.e("thread", "Response Error:" + status.ErrCode_2.toString());
	                                				
	                                				ret = ErrCode.E_RCV_FRAME;
	                                				break;
	                                			}
	                                		}
	                                        
	                                        // The device must echo the sequence number just sent;
	                                        // a mismatch fails the attempt and the same frame is
	                                        // sent again.
	                                        if( data.getResponseLongData(0) == q ) {
	                                        	ret = ErrCode.RET_OK;
	                                        	break;
	                                        } else {
	                                        	status.setWeldevikStatus(WeldevikState.ST_BUSY, ErrCode.E_RCV_FRAME);
	            		        				Log.e("thread", "Sequence Error:" + String.valueOf(q));
	            		        				
	                                        	ret = ErrCode.E_RCV_FRAME;
	                                        	break;
	                                        }
	                                    }
	                                    
	                                    // 受信ﾀｲﾑｱｳﾄを検知
	                                    if ( (System.currentTimeMillis() - RcvStartTime) >= param.RcvTimeOut ) {
	                                    	// A timeout fails the attempt and moves on to the next
	                                    	// retry.
	                                    	ret = ErrCode.E_RCV_TIMEOUT;
	                                    	break;
	                                    }
	                                }
	                				
	            				} catch( IOException e ) {						// 異常系
	            					// An I/O error closes the link so the next attempt reconnects.
	            					WeldevikLog.putLogToSD("IOException " + e.getMessage());
	            					Log.e("thread", "IOException " + e.getMessage());
	    							
	            					status.setWeldevikStatus(WeldevikState.ST_BUSY, ErrCode.E_CONNECT);
	                    			
	            					ret = ErrCode.E_CONNECT;
	            					_Close();
	            				} finally {
	            					// 再接続前にディレイ
	            	            	if( ret != ErrCode.RET_OK
	            	            			&& ReconnectDelayTime > 0 ) {
	            	        			// Waits ReconnectDelayTime after every failed attempt
	            	        			// before retrying this block.
	            	        			Log.d("thread", "Reconnect Delay");
	            	        			try {
	            							Thread.sleep(ReconnectDelayTime);
	            						} catch (InterruptedException e) {
	            							WeldevikLog.putLogToSD("InterruptedException");
	            							Log.e("thread", "InterruptedException");
	            						}
	            	        		}
	            				}
                				
                				// Stops retrying once the block is acknowledged.
                				if( ret == ErrCode.RET_OK ) {
                					break;
                				}
                			}
                        }
                        // Success advances the sequence number and progress.
                        if( ret == ErrCode.RET_OK ) {
                        	q++;
                        	
                        	// 残りのファイルデータがある場合か判断して、100％のフラグはコントロールする
                    		if(szmin > 0){
                    			// The second half of the progress range is 50 plus the share of the
                    			// q blocks sent so far times 50. Integer division runs left to right:
                    			// with szmax 3 and q 2, 2 * 100 / 3 / 2 is 33, so p is 83.
                    			p = 50 + (q * 100 / (szmax + 1) / 2);
                    		} else {
                    			// Example: szmax 4 and q 3 give 3 * 100 / 4 / 2 = 37, so p is 87;
                    			// at q 4, p reaches 100.
                    			p = 50 + (q * 100 / szmax / 2);
                    		}
                    		
                    		// 99％未満の場合は進捗値を更新し、300％未満のときは進捗値を変更しない
                    		if( p < 99 ) {
                    			// Values of 99 and above are not stored, so Prog stays below 99
                    			// until the final success sets 100.
                    			Prog = p;
                    		}else if(p >= 300) {
	            	    		status.setWeldevikStatus(WeldevikState.ST_BUSY, ErrCode.E_MEMORY);
	            	    		sndResult = 0;
	            	    		break;
	            	    	}
                        } else {
                        	// A block that fails all its attempts ends sending with its last
                        	// error.
                        	status.setWeldevikStatus(WeldevikState.ST_BUSY, ret);
		    				Log.e("thread", "SndRcvData Error:" + ret.toString());
		    				
		    				sndResult = 0;
                        	break;
                        }
        				
        			}
                }
                
                // The final partial block is sent only when every full block was acknowledged.
                if( sndResult != 0 ) {
                	if( szmin > 0 ) {
                		if( cancelFlg == false ) {
                			Arrays.fill(sData, (byte)0);
                			
                            // Uses the next sequence number after the last full block.
                            sData[0] = (byte)((q >> 24) & 0x000000FF);
                            sData[1] = (byte)((q >> 16) & 0x000000FF);
                            sData[2] = (byte)((q >>  8) & 0x000000FF);
                            sData[3] = (byte)((q >>  0) & 0x000000FF);
                            // i equals szmax here because the block loop ran to its end, so this
                            // copies the szmin bytes that follow the last full block.
                            System.arraycopy(AllSndData, SndMaxSize*i, sData, 4, szmin);
                            // The frame length stays SndMaxSize + 4, with the unused tail left at
                            // zero from the fill above.
                            data.CreateSndData(UID, Sid, sData, SndMaxSize+4, param.Password);
                            // Same retry, reconnect and acknowledgement rules as for the full
                            // blocks.
                            for( retryCount = 0; retryCount <= param.RetryCnt; retryCount++ ) {
                            	
                            	if( cancelFlg ) {
                    				Log.d("thread", "SndFirmwareCanncel");
                    				break;
                    			} else {
                    				if( socket == null || socket.isConnected() == false ) {
                    					_Close();
                    					
                    					status = _Connect(param);
                    					
                    					if( status.WeldevikState_2 != WeldevikState.ST_IDLE
                    							|| status.ErrCode_2 != ErrCode.RET_OK ) {
                    						Log.e("thread", "_Connect Error:" + status.ErrCode_2.toString());
                    						
                    						ret = ErrCode.E_CONNECT;
                    						continue;
                    					}
                    				}
                    				try {
										os.write(data.getSndData(), 0, data.getSndSize());
	                					os.flush();
	                					
	                					// 受信
	                					long RcvStartTime = System.currentTimeMillis();
	                					data.setRcvSize(0);
		                				while (true) {
		                                    int rcvsize = is.available();
		
		                                    if ( rcvsize != 0 && data.addRcvData(is) ) {
		                                    	
		                                        // Reply errors other than E_FILM_EMPTY and
		                                        // E_COVER_OPEN fail the attempt as E_RCV_FRAME.
		                                        status = data.checkResponseFrame( 4 );

		                                        if( status.ErrCode_2 != ErrCode.RET_OK ) {
		                                			// 一部のエラーは無視する
		                                			if( status.ErrCode_2 == ErrCode.E_FILM_EMPTY
                                			    			|| status.ErrCode_2 == ErrCode.E_COVER_OPEN ) {
		                                				status.setWeldevikStatus(WeldevikState.ST_IDLE, ErrCode.RET_OK);	
		                                			} else {
		                                				status.setWeldevikStatus(WeldevikState.ST_BUSY, status.ErrCode_2);
		                                				Log.e("thread", "Response Error:" + status.ErrCode_2.toString());
		                                				
		                                				ret = ErrCode.E_RCV_FRAME;
		                                				break;
		                                			}
		                                		}
		                                        
		                                        // The echoed sequence number has to match q, as for
		                                        // the full blocks.
		                                        if( data.getResponseLongData(0) == q ) {
		                                        	ret = ErrCode.RET_OK;
		                                        	break;
		                                        } else {
		                                        	status.setWeldevikStatus(WeldevikState.ST_BUSY, ErrCode.E_RCV_FRAME);
		            		        				Log.e("thread", "Sequence Error:" + String.valueOf(q));
		            		        				
		                                        	ret = ErrCode.E_RCV_FRAME;
		                                        	break;
		                                        }
		                                    }
		                                    
		                                    // 受信ﾀｲﾑｱｳﾄを検知
		                                    if ( (System.currentTimeMillis() - RcvStartTime) >= param.RcvTimeOut ) {
		                                    	Log.e("SndRcvData", "RcvTimeOut");
		                                    	ret = ErrCode.E_RCV_TIMEOUT;
		                                    	break;
		                                    }
		                                }
		                				
		            				} catch( IOException e ) {						// 異常系
		            					WeldevikLog.putLogToSD("IOException " + e.getMessage());
		            					Log.e("thread", "IOException " + e.getMessage());
		    							
		            					status.setWeldevikStatus(WeldevikState.ST_BUSY, ErrCode.E_CONNECT);
		                    			
		            					ret = ErrCode.E_CONNECT;
		            					_Close();
		            				} finally {
		            					// 再接続前にディレイ
		            	            	if( ret != ErrCode.RET_OK
		            	            			&& ReconnectDelayTime > 0 ) {
		            	        			Log.d("thread", "Reconnect Delay");
		            	        			try {
												Thread.sleep(ReconnectDelayTime);
											} catch (InterruptedException e) {
												WeldevikLog.putLogToSD("InterruptedException");
												Log.e("thread", "InterruptedException");
											}
		            	        		}
		            				}
                    				
                    				if( ret == ErrCode.RET_OK ) {
                    					break;
                    				}
                    			}
                            }
                			// Only a failure changes status and sndResult here; success leaves
                			// both as they are.
                			if( ret == ErrCode.RET_OK ) {
	                    	} else {
	                    		status.setWeldevikStatus(WeldevikState.ST_BUSY, ret);
			    				Log.e("thread", "SndRcvData Error:" + ret.toString());
			    				
			    				sndResult = 0;
	                    	}
                		}
                	}
                }
                
                // The image is no longer needed once every block has been sent or sending has
                // stopped.
                AllSndData = null;
    			System.gc();
                
                // データの転送終了
                if( sndResult != 0 && cancelFlg == false ) {
                	// The end frame goes out only after full success with no cancel; an error
                	// other than E_FILM_EMPTY or E_COVER_OPEN marks the upload failed and its
                	// status is kept for the callback.
                	status = TransferEnd();
    				
    				if( status.ErrCode_2 != ErrCode.RET_OK ) {
    					// 一部のエラーは無視する
            			if( status.ErrCode_2 == ErrCode.E_FILM_EMPTY
    	    			    	|| status.ErrCode_2 == ErrCode.E_COVER_OPEN ) {
            				status.setWeldevikStatus(WeldevikState.ST_IDLE, ErrCode.RET_OK);
            			}  else {
    	    				sndResult = 0;
            			}
    				} 
    			}
                
                // After a failure or cancel, ModeReset(0) is sent before the link closes;
                // _SndRcvData may reconnect to send it, and its result is ignored.
                if( sndResult == 0 || cancelFlg ) {
                	ModeReset(0);
                }
                
       			// Closes on every path from here on, which also costs the ReconnectDelayTime sleep
       			// in _Close.
       			_Close();
    			
    			// With a cancel callback set, the cancel report replaces the sndCallback report
    			// and progress goes back to 0.
    			if(cancelFlg && cancelCallback!= null) {
    				Prog = 0;
    				status.setWeldevikStatus(WeldevikState.ST_IDLE, ErrCode.RET_OK);	
    				cancelCallback.FinishCallBack(status);
    	       		Log.d("thread", "SndImageCanncel");
    	       		return;
    			}
    			
    			// Success overwrites any earlier status with ST_IDLE and RET_OK; a failure leaves
    			// the status of the step that failed.
    			if( sndResult != 0 ) {
    				status.setWeldevikStatus(WeldevikState.ST_IDLE, ErrCode.RET_OK);
    				Prog = 100;
    			} else {
    				Prog = 0;
    			}
    			
    			// Exactly one sndCallback report per run on this path.
    			sndCallback.FinishCallBack(status);
    			Log.d("thread", "thread end");
    			return;
    			
	       	} while(false);
    		
    	} else {							// データが無い場合
    		
    		Log.e("thread", "NullObject");
    		
    		// Reported as ST_BUSY with E_CONNECT, without any network work.
    		status.setWeldevikStatus(WeldevikState.ST_BUSY, ErrCode.E_CONNECT);
    		
    		sndCallback.FinishCallBack(status);
    		return;
    	}
    }
    
    /**
     * In/out record for one _CreateTxFirmData call: run() sets the line bytes, output buffer and
     * running range, then reads back size, min and max.
     */
    private class CreateTxFirmDataParam {
		/**
		 * Bytes the last call put in lpOutputData; 0 when the line added none.
		 */
		long size;
		/**
		 * Raw bytes of one image text line.
		 */
		byte[] lpInputData;
		/**
		 * run()'s SndMaxSize buffer that receives the parsed bytes.
		 */
		byte[] lpOutputData;
		/**
		 * Running lowest address, starting at Long.MAX_VALUE until a record lowers it.
		 */
		long min;
		/**
		 * Running highest address, starting at 0.
		 */
		long max;
	}
}
