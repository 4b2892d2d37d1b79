/*
 * Runs one device update on its own thread and reports the outcome through callbacks. run connects
 * with retries, sends one request frame built from UID and Sid, and polls the reply. Hold replies
 * trigger a wait and more polling. If the request succeeds and nothing cancelled it, run sends a
 * program command, closes the socket and reports. _Connect, _Close and _SndRcvData share the
 * socket, os and is fields, and a null in any of them means "disconnected". UpdateCancel may be
 * called from another thread while run is running. It shares cancelFlg and programFlg with run
 * under the object's lock, and getProgress reads Prog the same way.
 */
package com.Weldevik.sdk;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.channels.IllegalBlockingModeException;

/**
 * Meant to be started once; run drives the whole exchange, and the paths through it finish by
 * calling FinishCallBack on either sndCallback or cancelCallback.
 */
public class NetworkCommunicationUpdateThread extends Thread {
    // Network Control
    NetworkCommunication Sock = new NetworkCommunication();

    /**
     * socket, os and is are filled together by _Connect and cleared together by _Close; run and
     * _SndRcvData treat a null here as "must reconnect".
     */
    private Socket socket;
    private OutputStream os;
    private InputStream is;

    // Communication Parameter
    private NetworkCommunicationParam param;
    /**
     * Set under the object's lock in run just before the program command is sent; from then on
     * UpdateCancel refuses to cancel.
     */
    private volatile boolean programFlg;

    // Thread control
    private volatile int Prog;
    /**
     * Command code of the main request frame that run sends with an empty payload.
     */
    private short Sid;
    private int UID;

    /**
     * Volatile because UpdateCancel writes it on the caller's thread while run polls it between
     * retries and inside its receive loop.
     */
    private volatile boolean cancelFlg;
    private WeldevikCallBack cancelCallback;
    private WeldevikCallBack sndCallback;

    // User Defined Delay
    private int RetryDelayTime;    // Retry Delay
    /**
     * Used by run's retry pause; _Connect and _Close read param.ReconnectDelayTime directly
     * instead.
     */
    private int ReconnectDelayTime;    // Reconnect Delay
    /**
     * Milliseconds run sleeps after each RET_HOLD reply before it polls again.
     */
    private int HoldWaitTime;

    /**
     * Update Process Thread Constructor
     *
     * @param parameter: Connection Parameter
     * @param uid:       UID Number
     * @param sid:       SID Number
     * @param callBack:  Callback Instance
     */
    NetworkCommunicationUpdateThread(NetworkCommunicationParam parameter, int uid, short sid, WeldevikCallBack callBack) {
        param = parameter;
        sndCallback = callBack;

        // パラメータを初期化
        Prog = 0; //プログレス
        cancelFlg = false; //キャンセルフラグ
        cancelCallback = null; //キャンセルコールバック
        Sid = sid;
        UID = uid;

        RetryDelayTime = parameter.RetryDelayTime;
        ReconnectDelayTime = parameter.ReconnectDelayTime;
        // Fixed at 5000 ms rather than taken from the parameter object.
        HoldWaitTime = 5000;
        socket = null; // NetworkソケットAPI
        os = null;
        is = null;
        // Starting false means a cancel is accepted until run reaches the program step.
        programFlg = false;
    }

    /**
     * Connect Method
     *
     * @param param: Connection Parameter
     * @return : Method Result
     */
    private WeldevikStatus _Connect(NetworkCommunicationParam param) {
        Log.d("thread", "_Connect start");
        // A freshly built status is returned unchanged on success; every caught failure overwrites
        // it with ST_BUSY plus E_CONNECT or E_MAKE_SOCKET.
        WeldevikStatus ret = new WeldevikStatus();
        try {
            // CreateSocket may return null; that case goes to the else branch, which reports
            // E_MAKE_SOCKET after the reconnect delay.
            socket = Sock.CreateSocket(param);
            if (socket != null) {
                try {
                    // Blocks for at most SndTimeOut ms; the timeout is caught below and mapped to
                    // E_MAKE_SOCKET, while the other connect failures map to E_CONNECT.
                    socket.connect(new InetSocketAddress(param.IpAddress, param.Port), param.SndTimeOut);
                    // On success ret stays as constructed. run treats only ST_IDLE together with
                    // RET_OK as connected, so a fresh WeldevikStatus must carry those values.
                    if (socket.isConnected()) {
                        // 入出力データ取得
                        try {
                            is = socket.getInputStream();
                            // Both streams must be obtained, because run and _SndRcvData check is
                            // and os for null before writing.
                            os = socket.getOutputStream();
                            Log.v("connect", "接続成功");
                        }
                        catch (IOException e) {
                            // log生成処理
                            WeldevikLog.putLogToSD("IOException " + e.getMessage());
                            Log.e("_Connect", "IOException " + e.getMessage());
                            // If a stream can't be obtained, the half-open socket is shut down and
                            // closed and all three fields are nulled, so callers see a clean
                            // disconnected state; an IOException thrown here falls to the outer
                            // catch.
                            if (!socket.isOutputShutdown()) {
                                socket.shutdownOutput();
                            }
                            os = null;
                            if (!socket.isInputShutdown()) {
                                socket.shutdownInput();
                            }
                            is = null;
                            socket.close();
                            socket = null;
                            Log.v("_Connect", "接続失敗");
                            ret.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_CONNECT);
                        }
                    }
                    else {
                        // Waits ReconnectDelayTime ms before the reference is dropped, so callers
                        // retrying in a loop are spaced out.
                        if (param.ReconnectDelayTime > 0) {
                            try {
                                Thread.sleep(param.ReconnectDelayTime);
                            }
                            catch (InterruptedException ie) {
                                WeldevikLog.putLogToSD("InterruptedException");
                                Log.e("SndRcvData", "InterruptedException");
                            }
                        }
                        socket = null;
                    }
                }
                catch (SocketTimeoutException e) {
                    // log生成処理
                    WeldevikLog.putLogToSD("SocketTimeoutException");
                    Log.e("_Connect", "SocketTimeOut");
                    // A connect timeout is the only connect exception reported as E_MAKE_SOCKET.
                    ret.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_MAKE_SOCKET);
                }
                catch (IllegalBlockingModeException e) {
                    // log生成処理
                    WeldevikLog.putLogToSD("IllegalBlockingModeException");
                    Log.e("_Connect", "IllegalBlockingMode");
                    ret.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_CONNECT);

                }
                catch (IllegalArgumentException e) {
                    // log生成処理
                    WeldevikLog.putLogToSD("IllegalArgumentException");
                    Log.e("_Connect", "IllegalArgument");
                    ret.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_CONNECT);
                }
                catch (UnknownHostException e) {
                    // log生成処理
                    WeldevikLog.putLogToSD("UnknownHostException");
                    Log.e("_Connect", "UnknownHost");
                    ret.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_CONNECT);

                }
                catch (IOException e) {
                    // log生成処理
                    WeldevikLog.putLogToSD("IOException " + e.getMessage());
                    Log.e("_Connect", "IOException " + e.getMessage());
                    ret.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_CONNECT);
                }
            }
            else {
                // log生成処理
                Log.e("_Connect", "CreateSocket");

                // Pauses ReconnectDelayTime ms before returning, so run's connect loop doesn't
                // retry immediately when socket creation fails.
                if (param.ReconnectDelayTime > 0) {
                    try {
                        Thread.sleep(param.ReconnectDelayTime);
                    }
                    catch (InterruptedException ie) {
                        WeldevikLog.putLogToSD("InterruptedException");
                        Log.e("SndRcvData", "InterruptedException");
                    }
                }
                socket = null;
                ret.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_MAKE_SOCKET);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
            // log生成処理
            WeldevikLog.putLogToSD("IOException " + e.getMessage());
            Log.e("_Connect", "IOException " + e.getMessage());
            ret.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_CONNECT);
        }
        return ret;
    }

    /**
     * Disconnect Method
     *
     * @return : Method Result
     */
    private WeldevikStatus _Close() {
        Log.d("thread", "_Close start");
        // Always returns a fresh status; failures while closing are only logged.
        WeldevikStatus ret = new WeldevikStatus();
        // Does nothing when there is no socket, so repeated calls are harmless and cost no delay.
        if (socket != null) {
            try {
                // Output shutdown, input shutdown and close each get their own try, so a failure
                // in one still lets the later steps run, and the finally blocks clear each field
                // regardless.
                if (!socket.isOutputShutdown()) {
                    socket.shutdownOutput();
                }
            }
            catch (IOException e) {
                WeldevikLog.putLogToSD("IOException " + e.getMessage());
                Log.e("_Close.shutdownOutput", "IOException " + e.getMessage());
            }
            finally {
                os = null;
            }
            try {
                if (!socket.isInputShutdown()) {
                    socket.shutdownInput();
                }
            }
            catch (IOException e) {
                WeldevikLog.putLogToSD("IOException " + e.getMessage());
                Log.e("_Close.shutdownOutput", "IOException " + e.getMessage());
            }
            finally {
                is = null;
            }

            try {
                socket.close();
            }
            catch (IOException e) {
                WeldevikLog.putLogToSD("IOException " + e.getMessage());
                Log.e("_Close.close", "IOException " + e.getMessage());
            }
            finally {
                // Every close of a live socket then sleeps ReconnectDelayTime ms; for example,
                // with 500 a call to _Close takes at least about half a second.
                if (param.ReconnectDelayTime > 0) {
                    try {
                        Thread.sleep(param.ReconnectDelayTime);
                    }
                    catch (InterruptedException e) {
                        WeldevikLog.putLogToSD("InterruptedException");
                        Log.e("SndRcvData", "InterruptedException");
                    }
                }
                socket = null;
            }
        }
        return ret;
    }

    /**
     * Socket Send&Receive Data Method
     *
     * @param param: Connection Parameter
     * @param frame: Frame Data
     * @return : Method Result
     */
    private WeldevikStatus.ErrCode _SndRcvData(NetworkCommunicationParam param, NetworkFrameData frame) {
        Log.d("thread", "_SndRcvData start");
        // Holds the code from the latest attempt; the caller sees either RET_OK or the failure of
        // the final attempt.
        WeldevikStatus.ErrCode ret = WeldevikStatus.ErrCode.RET_OK;
        if ((param == null) || (frame == null)) {
            // log生成処理
            Log.e("_SndRcvData", "NullObject");
            // Null input fails at once with E_CONNECT, without any retry or delay.
            ret = WeldevikStatus.ErrCode.E_CONNECT;
            Log.d("_SndRcvData", "SndRcvData err end");
            return ret;
        }
        // Makes up to RetryCnt + 1 attempts; for example, RetryCnt 2 allows three sends.
        for (int i = 0; i <= param.RetryCnt; i++) {
            try {
                // ソケットが切断されているか
                if (socket == null || !socket.isConnected()) {
                    // ソケットを閉じる
                    _Close();
                    // log
                    Log.d("_SndRcvData", "create socket.");
                    // ソケット再生成
                    _Connect(param);
                    // The status from _Connect is ignored; success is judged by all three fields
                    // being set, and otherwise the IOException sends this attempt to the catch,
                    // which closes and moves on.
                    if (socket == null || os == null || is == null) {
                        throw new IOException("connect failed");
                    }
                }
                Log.d("SndRcvData", "write socket.");
                // Sends exactly getSndSize bytes of the built frame and flushes them before the
                // receive clock starts.
                os.write(frame.getSndData(), 0, frame.getSndSize());
                os.flush();
                Log.d("SndRcvData", "Send Data Success");

                // Polling
                long cur_time = System.currentTimeMillis();
                // Resets the receive count so that each attempt collects its reply from the
                // beginning.
                frame.setRcvSize(0);
                // Busy-polls available() until a whole reply is in or RcvTimeOut ms have passed
                // since the send.
                while (true) {
                    // データを受信したか
                    if (is.available() != 0 && frame.addRcvData(is)) {
                        // 受信データ取り出し
                        Log.d("SndRcvData", "Receive Data Success");
                        // The loop ends only when addRcvData reports true after bytes are
                        // available.
                        ret = WeldevikStatus.ErrCode.RET_OK;
                        break;
                    }
                    //待ち時間経過したか
                    if ((System.currentTimeMillis() - cur_time) >= param.RcvTimeOut) {
                        // log生成処理
                        Log.e("SndRcvData", "RcvTimeOut");
                        ret = WeldevikStatus.ErrCode.E_RCV_TIMEOUT;
                        if (RetryDelayTime > 0) {
                            // Retry Delay
                            Log.d("SndRcvData", "Retry Delay");
                            Thread.sleep(RetryDelayTime);
                        }
                        break;
                    }
                }
            }
            catch (IOException e) {
                // log生成処理
                WeldevikLog.putLogToSD("IOException:" + e.getMessage());
                Log.e("SndRcvData", "IOException:" + e.getMessage());
                ret = WeldevikStatus.ErrCode.E_CONNECT;
                // Closing here leaves socket null, so the next attempt reconnects before it sends.
                _Close();
            }
            catch (InterruptedException e) {
                WeldevikLog.putLogToSD("InterruptedException");
                Log.e("SndRcvData", "InterruptedException");
                // An interrupt during the timeout pause counts as E_CONNECT but keeps the socket
                // open.
                ret = WeldevikStatus.ErrCode.E_CONNECT;
            }
            finally {
                // Any failed attempt is followed by a RetryDelayTime pause before the next one.
                if (ret != WeldevikStatus.ErrCode.RET_OK) {
                    if (RetryDelayTime > 0) {
                        // Retry Delay
                        Log.d("SndRcvData", "Retry Delay");
                        try {
                            Thread.sleep(RetryDelayTime);
                        }
                        catch (InterruptedException e) {
                            WeldevikLog.putLogToSD("InterruptedException");
                            Log.e("SndRcvData", "InterruptedException");
                        }
                    }
                }
            }
            // Success stops the retries; otherwise the loop runs out and the last attempt's code
            // is returned.
            if (ret == WeldevikStatus.ErrCode.RET_OK)
                break;
        }
        Log.d("_SndRcvData", "SndRcvData end");
        return ret;
    }

    /**
     * Modereset Cmd Method
     *
     * @param flag: Progresscode
     * @return : Method Result
     */
    private WeldevikStatus ModeReset(int flag) {
        WeldevikStatus ret = new WeldevikStatus();
        NetworkFrameData frame = new NetworkFrameData();
        byte[] sndPayload = new byte[4];
        WeldevikStatus.ErrCode ErrCode = WeldevikStatus.ErrCode.RET_OK;

        sndPayload[0] = (byte) flag;
        sndPayload[0] = (byte) 0x00;
        sndPayload[0] = (byte) 0x00;
        sndPayload[0] = (byte) 0x00;

        // The frame carries UID, a fixed command code, the four-byte payload and the password; the
        // reply goes through _SndRcvData with its retries.
        frame.CreateSndData(UID, (short) 0x00B5, sndPayload, sndPayload.length, param.Password);
        ErrCode = _SndRcvData(param, frame);
        // A transport failure is returned as ST_BUSY with the transport code, and the reply is not
        // parsed.
        if (ErrCode != WeldevikStatus.ErrCode.RET_OK) {
            ret.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, ErrCode);
            return ret;
        }

        // Otherwise the status comes from the reply check; run calls this method without looking
        // at the result.
        ret = frame.checkResponseFrame(0);
        return ret;
    }

    /**
     * FlashRomBackup Cmd Method
     *
     * @return : Method Result
     */
    private WeldevikStatus FlashRomBackup() {
        Log.d("thread", "FlashRomBackup start");
        WeldevikStatus ret = new WeldevikStatus();
        NetworkFrameData frame = new NetworkFrameData();
        byte[] sndPayload = new byte[0];
        WeldevikStatus.ErrCode ErrCode = WeldevikStatus.ErrCode.RET_OK;

        frame.CreateSndData(UID, (short) 0x00A6, sndPayload, sndPayload.length, param.Password);
        ErrCode = _SndRcvData(param, frame);
        if (ErrCode != WeldevikStatus.ErrCode.RET_OK) {
            // log生成処理
            ret.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, ErrCode);
            Log.d("thread", "FlashRomBackup err");
            return ret;
        }

        ret = frame.checkResponseFrame(0);
        if (ret.ErrCode_2 != WeldevikStatus.ErrCode.RET_OK && ret.ErrCode_2 != WeldevikStatus.ErrCode.E_FILM_EMPTY&&ret.ErrCode_2 != WeldevikStatus.ErrCode.E_COVER_OPEN) {
            Log.e("FlashRomBackup", "Response Error:" + ret.ErrCode_2.toString());
        }
        Log.d("thread", "FlashRomBackup end");
        return ret;
    }

    /**
     * FlashRomProgram Cmd Method
     *
     * @return : Method Result
     */
    private WeldevikStatus FlashRomProgram() {
        Log.d("thread", "FlashRomProgram start");
        WeldevikStatus ret = new WeldevikStatus();
        NetworkFrameData frame = new NetworkFrameData();
        byte[] sndPayload = new byte[0];
        WeldevikStatus.ErrCode ErrCode = WeldevikStatus.ErrCode.RET_OK;

        // Sends the command with an empty payload over the current connection, reconnecting
        // through _SndRcvData if needed.
        frame.CreateSndData(UID, (short) 0x00A7, sndPayload, sndPayload.length, param.Password);
        ErrCode = _SndRcvData(param, frame);
        if (ErrCode != WeldevikStatus.ErrCode.RET_OK) {
            // log生成処理
            ret.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, ErrCode);
            Log.d("thread", "FlashRomProgram err");

            return ret;
        }

        // Unlike the other reply checks here, this one passes 4 to checkResponseFrame.
        ret = frame.checkResponseFrame(4);
        // Film-empty and cover-open are tolerated like RET_OK; any other code returns before
        // ProgramReqNo is read.
        if (ret.ErrCode_2 != WeldevikStatus.ErrCode.RET_OK && ret.ErrCode_2 != WeldevikStatus.ErrCode.E_FILM_EMPTY && ret.ErrCode_2 != WeldevikStatus.ErrCode.E_COVER_OPEN) {
            Log.e("FlashRomProgram", "Response Error:" + ret.ErrCode_2.toString());
            return ret;
        }

        // Stores the short value at position 2 of the reply into the shared parameter object,
        // where any other holder of param can read it.
        param.ProgramReqNo = frame.getResponseShortData(2);
        Log.d("thread", "ProgramReqNo = " + param.ProgramReqNo);
        Log.d("thread", "FlashRomProgram end");
        return ret;
    }

    /**
     * Get Now Process
     *
     * @return : Now Progressbar Value
     */
    int getProgress() {
        // Called from other threads; Prog is volatile, so the latest value run wrote is returned.
        return Prog;
    }

    /**
     * Update Cancel Method
     *
     * @param callBack: Cancel Commnad Callback
     */
    synchronized void UpdateCancel(WeldevikCallBack callBack) {
        // Shares the object's lock with run's program check, so a cancel either lands before the
        // program step or is refused. A refusal also clears any cancel accepted earlier. For
        // example, a cancel arriving during polling sets cancelFlg and stops the retry loop. One
        // arriving after programFlg is set is dropped, and run then reports through sndCallback.
        if (!programFlg) {
            cancelCallback = callBack;
            cancelFlg = true;
        }
        else {
            cancelCallback = null;
            cancelFlg = false;
        }
    }

    /**
     * Thread Execution Method
     */
    public void run() {
        Log.d("thread", "thread start");
        WeldevikStatus ret = new WeldevikStatus();
        NetworkFrameData frame = new NetworkFrameData();
        WeldevikStatus.ErrCode RetCode = WeldevikStatus.ErrCode.RET_OK;
        // Records whether the request succeeded; it gates the program step and the final Prog of
        // 100.
        boolean result = false;

        // プログレスを0%に
        Prog = 0;

        // 接続処理
        int i;
        // Makes up to RetryCnt + 1 connect attempts, and each failed attempt may already sleep
        // inside _Connect.
        for (i = 0; i <= param.RetryCnt; i++) {
            ret = _Connect(param);
            if ((ret.WeldevikState_2 == WeldevikStatus.WeldevikState.ST_IDLE) && (ret.ErrCode_2 == WeldevikStatus.ErrCode.RET_OK)) {
                break;
            }
        }
        // When every attempt fails, the last attempt's status goes to sndCallback and Prog stays
        // 0.
        if ((ret.WeldevikState_2 != WeldevikStatus.WeldevikState.ST_IDLE) || (ret.ErrCode_2 != WeldevikStatus.ErrCode.RET_OK)) {
            // 接続失敗を通知
            sndCallback.FinishCallBack(ret);
            return;
        }

        // キャンセルしたか
        if (cancelFlg) {
            // キャンセルのコールバックがNULL以外か
            if (cancelCallback != null) {
                // log 生成処理
                Log.d("thread", "UpdateCanncel");
                // On an early cancel the cancel callback is called with success first, then
                // ModeReset and _Close run. A cancel with a null callback falls through to the
                // normal flow.
                ret.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_IDLE, WeldevikStatus.ErrCode.RET_OK);
                cancelCallback.FinishCallBack(ret);
                ModeReset(0x00);
                _Close();
                return;
            }
        }

        // コマンドパラメータ存在チェック
        if (param == null) {
            // log 生成処理
            Log.e("thread", "NullObject");
            ret.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_CONNECT);

            sndCallback.FinishCallBack(ret);
            ModeReset(0x00);
            _Close();
            return;
        }

        // Progress reaches 25 once the connection is up.
        Prog = 25;
        result = true;			// ステータス

        // ユニバーサルコマンド 未キャンセルか
        if (!cancelFlg) {
            // 送信パケット設定
            frame.CreateSndData(UID, Sid, null, 0, param.Password);

            // 受信電文チェック分
            // SndRcv
            for (i = 0; i <= param.RetryCnt; i++) {
                // キャンセルされたかどうか
                if (cancelFlg) {
                    // log 生成処理
                    Log.d("thread", "UpdateCanncel");
                    // Breaking here leaves RetCode as it stood; while it is still the initial
                    // RET_OK, the error check after the loop is skipped.
                    break;
                }

                // ソケットが切断されているか
                if (socket == null || !socket.isConnected()) {
                    // ソケットを閉じる
                    _Close();
                    // This reconnect failure uses continue before the try below, so the finally's
                    // ReconnectDelayTime pause is skipped; only _Connect's own delays apply.
                    ret = _Connect(param);
                    if ((ret.WeldevikState_2 != WeldevikStatus.WeldevikState.ST_IDLE) || (ret.ErrCode_2 != WeldevikStatus.ErrCode.RET_OK)) {
                        // log 生成処理
                        Log.e("thread", "_Connect Error:" + ret.ErrCode_2.toString());
                        RetCode = WeldevikStatus.ErrCode.E_CONNECT;
                        continue;
                    }
                }

                try {
                    // The same prepared frame is resent on each retry.
                    os.write(frame.getSndData(), 0, frame.getSndSize());
                    os.flush();

                    // Polling
                    long cur_time = System.currentTimeMillis();
                    // Resets the receive count before polling, because addRcvData accumulates into
                    // the frame.
                    frame.setRcvSize(0);
                    while (true) {
                        // データを受信したか
                        if (is.available() != 0 && frame.addRcvData(is)) {
                            // 受信データ取り出し
                            ret = frame.checkResponseFrame(0);
                            // On a hold reply the request is not resent: unless a cancel is
                            // pending, progress goes to 50 and the thread sleeps HoldWaitTime. The
                            // clock and the receive count are then reset and the same socket is
                            // polled again. If a cancel is pending, control falls through to the
                            // break with RetCode unchanged.
                            if (ret.ErrCode_2 == WeldevikStatus.ErrCode.RET_HOLD) {
                                //ペリフェラルで更新を実施するので、5秒Wait待って、ステータス取得を行う
                                if (!cancelFlg) {
                                    Prog = 50;
                                    Thread.sleep(HoldWaitTime);
                                    cur_time = System.currentTimeMillis();
                                    frame.setRcvSize(0);
                                    Log.v("thread", "Response Reserve:" + ret.ErrCode_2.toString());
                                    continue;
                                }
                            }
                            else if (ret.ErrCode_2 == WeldevikStatus.ErrCode.RET_OK) {
                                // Success sets progress to 75, pauses 1000 ms and then leaves the
                                // receive loop through the break below.
                                Prog = 75;
                                Thread.sleep(1000);
                                RetCode = WeldevikStatus.ErrCode.RET_OK;
                            }
                            else if (ret.ErrCode_2 == WeldevikStatus.ErrCode.E_FILM_EMPTY || ret.ErrCode_2 == WeldevikStatus.ErrCode.E_COVER_OPEN) {
                                // Film-empty and cover-open are rewritten to ST_IDLE with RET_OK
                                // and treated as success.
                                Prog = 75;
                                Thread.sleep(1000);
                                ret.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_IDLE, WeldevikStatus.ErrCode.RET_OK);
                                RetCode = WeldevikStatus.ErrCode.RET_OK;
                                break;
                            }
                            else {
                                // Any other reply code is kept in the status as ST_BUSY, and the
                                // attempt counts as E_RCV_FRAME.
                                ret.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, ret.ErrCode_2);
                                // log 生成処理
                                Log.e("thread", "Response Error:" + ret.ErrCode_2.toString());
                                RetCode = WeldevikStatus.ErrCode.E_RCV_FRAME;
                                result = false;
                            }
                            break;
                        }

                        // The timeout counts from the send or from the end of the last hold wait.
                        // For example, with RcvTimeOut 3000 and a hold reply at 2000 ms, another
                        // full 3000 ms is allowed.
                        if ((System.currentTimeMillis() - cur_time) >= param.RcvTimeOut) {
                            RetCode = WeldevikStatus.ErrCode.E_RCV_TIMEOUT;
                            result = false;
                            break;
                        }

                        // キャンセルされたかどうか
                        if (cancelFlg) {
                            // log 生成処理
                            Log.d("thread", "UpdateCanncel");
                            // A cancel during polling ends the loop and leaves RetCode as it
                            // stood.
                            ret.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_IDLE, WeldevikStatus.ErrCode.RET_OK);
                            break;
                        }
                    }
                    // Only RET_OK leaves the retry loop; any other code marks the attempt failed,
                    // and the next iteration resends.
                    if (RetCode == WeldevikStatus.ErrCode.RET_OK) {
                        result = true;
                        break;
                    }
                    result = false;
                }
                catch (IOException e) {
                    // log 生成処理
                    WeldevikLog.putLogToSD("IOException " + e.getMessage());
                    Log.e("thread", "IOException " + e.getMessage());
                    ret.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_CONNECT);
                    result = false;
                    // Closing the socket makes the next iteration reconnect before it writes.
                    _Close();
                }
                catch (InterruptedException e) {
                    // log 生成処理
                    WeldevikLog.putLogToSD("InterruptedException " + e.getMessage());
                    Log.e("SndRcvData", "InterruptedException " + e.getMessage());
                    ret.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, WeldevikStatus.ErrCode.E_CONNECT);
                    result = false;

                }
                finally {
                    // Every failed attempt that reaches the try is followed by ReconnectDelayTime
                    // ms before the next one.
                    if (!result) {
                        if (ReconnectDelayTime > 0) {
                            // Reconnect Delay
                            Log.d("thread", "Reconnect Delay");
                            try {
                                Thread.sleep(ReconnectDelayTime);
                            }
                            catch (InterruptedException e) {
                                WeldevikLog.putLogToSD("InterruptedException");
                                Log.e("thread", "InterruptedException");
                            }
                        }
                    }
                }
            }
            // エラーチェック
            if (RetCode != WeldevikStatus.ErrCode.RET_OK) {
                // A non-OK RetCode after the loop becomes the reported status unless the cancel
                // path later replaces it.
                ret.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_BUSY, RetCode);
                // log 生成処理
                Log.e("thread", "SndRcvData Error:" + RetCode.toString());
                result = false;
            }
        }

        // Flash書き込みコマンド
        boolean doProgram;
        // The test and the set share UpdateCancel's lock: once programFlg is true a cancel is
        // refused, and a cancel accepted earlier prevents the program command.
        synchronized (this) {
            doProgram = result && !cancelFlg;
            if (doProgram) {
                programFlg = true;	//プログラム実行したフラグ
            }
        }
        if (doProgram) {
            ret = FlashRomProgram();
            if (ret.ErrCode_2 != WeldevikStatus.ErrCode.RET_OK) {
                // Film-empty and cover-open replies to the program command also count as success.
                if (ret.ErrCode_2 == WeldevikStatus.ErrCode.E_FILM_EMPTY || ret.ErrCode_2 == WeldevikStatus.ErrCode.E_COVER_OPEN) {
                    ret.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_IDLE, WeldevikStatus.ErrCode.RET_OK);
                }
                else {
                    result = false;
                }
            }
        }

        // キャンセルのコールバックがNULL以外か　キャンセル実施したときのみ
        if (cancelFlg && cancelCallback != null) {
            // Modereset Cmd発行
            ModeReset(0x00);
        }

        // The socket is closed before either callback runs, which adds the ReconnectDelayTime
        // pause when a socket is open.
        _Close();

        // キャンセルのコールバックがNULL以外か
        if (cancelFlg && cancelCallback != null) {
            // An accepted cancel resets progress and reports success on the cancel callback only;
            // sndCallback is not called.
            Prog = 0;
            // キャンセルする設定
            ret.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_IDLE, WeldevikStatus.ErrCode.RET_OK);
            // コールバック処理
            cancelCallback.FinishCallBack(ret);

            // log 生成処理
            Log.d("thread", "UpdateCanncel");
            return;
        }

        if (result){
            // Progress reaches 100 only when both the request and any program step succeeded.
            Prog = 100;
            ret.setWeldevikStatus(WeldevikStatus.WeldevikState.ST_IDLE, WeldevikStatus.ErrCode.RET_OK);
        }
        else{
            // On failure, progress goes back to 0 and ret still holds the last error for
            // sndCallback.
            Prog = 0;
        }

        // コールバック処理
        sndCallback.FinishCallBack(ret);
        Log.d("thread", "thread end");
        return;
    }
}
