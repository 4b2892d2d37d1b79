package com.Weldevik.sdk;

import javax.net.SocketFactory;

/**
 * Connection settings shared by WeldevikProtocol and every network class: the printer's address,
 * the socket factory (null for new Socket()), time-outs and delays in milliseconds, the extra
 * attempts, the PIN written into each request frame, and the program number that the last flash
 * program request was given. The defaults are those WeldevikPrintSetting shows.
 */
class NetworkCommunicationParam {
	String IpAddress;
	int Port;
	SocketFactory SockFact;
	int SndTimeOut = 3000;
	int RcvTimeOut = 3000;
	int RetryCnt = 2;
	int RetryDelayTime = 0;
	int ReconnectDelayTime = 500;
	/**
	 * -1 is sent as the PIN in every frame until setSecurityPassword or a successful password
	 * change replaces it.
	 */
	int Password = -1;
	int ProgramReqNo = 0;
}
