package garteto;

import android.content.Context;

public abstract interface Communicator {
	/**
	 * 初始化　
	 * @param context
	 */
	void init(Context context);

	void destroy();

	/**
	 * 连接指定device
	 * @param device
	 * @return
	 */
	boolean connect(String device);

	/**
	 * 连接状态
	 * @return
	 */
	boolean isConnected();

	int write2(int offset, int bufferlen, byte[] buffer);

	/**
	 * 读取数据
	 * @param offset 偏移量
	 * @param bufferlen 长度
	 * @param buffer 字节数组
	 * @return
	 */
	int read(int offset, int bufferlen, byte[] buffer);

	/**
	 * 断开连接
	 */
	void disconnect();

	int available();

	void clear();
}
