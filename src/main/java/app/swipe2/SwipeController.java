package app.swipe2;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import bluetooth2.BlueManager;
import com.anfu.pos.library.a.a_2;
import com.ralvario.finosdk.helpers.pos.PosDeviceListener;
import logging.DebugLog;
import app.util.ByteUtils;

public final class SwipeController {
	public static long timestamp;
	public PosCallback listener = null;
	public BlueManager blueManager = null;
	public BluetoothAdapter bluetoothAdapter = null;
	public final ArrayList pendingList = new ArrayList<>();
	public a_2 connectedDevice;
	public Map<String, String> sessionKeys = null;
	public Map<String, String> sendFrame = null;
	public final SwipeMessageHandler handler;
	public int transType = 0;
	public String amount = "";
	public String otherAmount = "";
	public String lastMessage = "";
	public int retryCount = 0;
	public int deviceState = 0;
	public int errorCount = 0;
	public float progress;
	public int status;

	public boolean busy = false;
	public boolean connected = false;
	public int cardType;

	public SwipeController(Context context, PosDeviceListener deviceListener) {
		TransCallback callback = new TransCallback(this);
		this.handler = new SwipeMessageHandler(this);
		this.status = 0;
		this.cardType = 3;
		this.listener = deviceListener;
		// reads BlueManager's static state so the class is initialised before use
		SimpleDateFormat dateFormat = BlueManager.dateFormat;
		BlueManager.contextRef = new WeakReference<>(context);
		if (BlueManager.instance == null) {
			Log.d("BlueManager", "blueManager is null and new instance");
			BlueManager.instance = new BlueManager();
			Log.d("BlueManager", ByteUtils.newBuilder("isBLE::").append(false).toString());
			BlueManager.instance.connection = new bluetooth.ConnectThread();
			BlueManager created = BlueManager.instance;
			if (created.receiverRegistered) {
				DebugLog.appendAndLog(ByteUtils.newBuilder("unRegistReceive...isRegist::"), created.receiverRegistered, "BlueManager");
				if (created.receiverRegistered) {
					BlueManager.contextRef.get().unregisterReceiver(created.mReceiver);
				}
				created.receiverRegistered = false;
			}
			BlueManager registering = BlueManager.instance;
			Log.d("BlueManager", "regisitBluetoothReceiver...");
			registering.receiverRegistered = true;
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.bluetooth.device.action.FOUND");
			filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
			filter.addAction("android.bluetooth.adapter.action.SCAN_MODE_CHANGED");
			filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
			filter.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
			filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
			filter.addAction("android.bluetooth.adapter.action.DISCOVERY_STARTED");
			filter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
			BlueManager.contextRef.get().registerReceiver(registering.mReceiver, filter);
		}
		BlueManager shared = BlueManager.instance;
		shared.listener = callback;
		this.blueManager = shared;
		this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	}

	static {
		new ArrayList<>();
		new ArrayList<>();
	}

	public static void updateProgress(SwipeController controller, float progress) {
        Log.d("CAFSwipeController", "enter dealUpdateFirmwareProgress ......");
        if (progress != controller.progress) {
            controller.progress = progress;
            MainHandler task = new MainHandler(controller, 0);
			controller.handler.post(task);
        }

    }

	public final void setSwiperParameters(Integer transType) {
		Log.d("CAFSwipeController", "enter setSwiperParameters ......");
		this.status = 2;
		this.transType = Integer.parseInt(Integer.toHexString(Integer.parseInt(String.valueOf(transType))));
		Log.i("CAFSwipeController", ByteUtils.newBuilder("mTransType:").append(this.transType).toString());
	}

	public final void setEMVTlvData(String tlvData) {
		Log.d("CAFSwipeController", "enter setEMVTlvData ...");
		if (!this.connected) {
			this.listener.onWaitingForDevice();
		} else if (this.busy) {
			this.listener.onError(1008);
		} else {
			this.busy = true;
			BlueManager manager = this.blueManager;
			Map resMap = ByteUtils.logAndNewMap("BlueManager", "setEMVTlvData...");
			manager.nextSequence();
			byte[] data = ByteUtils.hexToBytes(BlueManager.buildTlv("01", tlvData));
			manager.lastSent = protocol.DateUtils.buildFrame('\u001c', '\u0002', manager.sequence, data);
			StringBuilder sendLog = ByteUtils.newBuilder("sendMsg::");
			ByteUtils.appendHexAndLog(manager.lastSent, sendLog, "BlueManager");
			byte[] response = manager.sendAndReceive(manager.lastSent, 0);
			ByteUtils.appendHexAndLog(response, ByteUtils.newBuilder("receiveRes::"), "BlueManager");
			// status bytes sit at offsets 4 and 5, TLV data follows from offset 6
			if (response != null) {
				if (response.length != 2 || response[0] != 48 || response[1] != 55) {
					if (response.length <= 5) {
						resMap.put("0000", "0001");
					} else if (response[4] == 48 && response[5] == 48) {
						resMap.put("0000", "0000");
						byte[] payload = new byte[response.length - 6];
						System.arraycopy(response, 6, payload, 0, response.length - 6);
						Map tlvMap = ByteUtils.parseTlv(ByteUtils.bytesToHex(payload));
						if (tlvMap != null && tlvMap.containsKey("01")) {
							resMap.putAll(tlvMap);
						} else {
							resMap = null;
						}
					} else if (response[4] == 48 && response[5] == 55) {
						resMap.put("0000", "0002");
					} else if (response[4] == 48 && response[5] == 57) {
						resMap.put("0000", "0005");
					} else {
						resMap.put("0000", "0001");
					}
				} else {
					resMap.put("0000", "0002");
				}
			} else {
				resMap.put("0000", "0001");
			}

			this.busy = false;
			if (resMap == null) {
				Log.d("CAFSwipeController", "setEMVTlvData is null");
				this.listener.onError(1001);
			} else {
				Object resCode = resMap.get("0000");
				if ("0001".equals(resCode)) {
					this.listener.onError(1001);
				} else if ("0002".equals(resCode)) {
					this.listener.onTimeout(9021);
				} else if ("0005".equals(resCode)) {
					this.listener.onNeedInsertICCard();
				} else {
					this.listener.onSetEMVTlvDataSuccess();
				}

			}
		}
	}

	public final void connectDevice(String address, long timeout) {
		Log.d("CAFSwipeController", "enter connectDevice ......");
		if (this.busy) {
			Log.d("CAFSwipeController", "return because isTransfering...");
		} else {
			this.busy = true;
			if (!this.bluetoothAdapter.isEnabled()) {
				this.listener.onError(1003);
				this.busy = false;
			} else {
				(new Thread(new BondDeviceTask(this, address, timeout))).start();
			}

		}
	}

	public final void startPos(String amount, String otherAmount, long timeout, int[] cardTypes) {
		Log.d("CAFSwipeController", "enter startPos ......");
		if (!this.connected) {
			this.listener.onWaitingForDevice();
		} else if (this.busy) {
			this.listener.onError(1008);
		} else {
			if (amount != null && !"".equals(amount)) {
				this.amount = amount;
			} else {
				this.amount = "0.00";
			}

			if (otherAmount != null && !"".equals(otherAmount)) {
				this.otherAmount = otherAmount;
			} else {
				this.otherAmount = "0.00";
			}

			int mode = 3;
			if (cardTypes.length == 1) {
				mode = cardTypes[0];
			} else if (cardTypes.length >= 2) {
				StringBuffer joined = new StringBuffer();

				for (int index = 0; index < cardTypes.length; ++index) {
					joined.append(cardTypes[index]);
				}

				String combination = joined.toString();
				if ("14".equals(combination)) {
					mode = 5;
				} else if ("41".equals(combination)) {
					mode = 5;
				} else if ("24".equals(combination)) {
					mode = 6;
				} else if ("42".equals(combination)) {
					mode = 6;
				} else if ("12".equals(combination)) {
					mode = 7;
				} else if ("21".equals(combination)) {
					mode = 7;
				}
			}

			this.cardType = mode;
			this.busy = true;
			this.listener.onWaitingForCardSwipe();
			(new Thread(new StartCSwiperTask(this, timeout))).start();
		}
	}

	public final void getPinBlock(int[] pinParams, boolean pinFlag) {
		Log.d("CAFSwipeController", "enter getPinBlock ......");
		if (!this.connected) {
			this.listener.onWaitingForDevice();
		} else if (this.connectedDevice == null) {
			this.listener.onError(2007);
		} else if (this.transType == 3) {
			this.listener.onError(2007);
		} else {
			String currentAmount = this.amount;
			if (currentAmount != null && currentAmount.length() != 0) {
				if (pinParams.length > 0) {
					if (pinParams[0] == 0 || pinParams.length > 1) {
						this.busy = true;
						(new Thread(new PinBlockTask(this, pinParams, pinFlag))).start();
					} else {
						this.listener.onError(4004);
					}
				} else {
					this.listener.onError(4004);
				}

			} else {
				this.listener.onError(2007);
			}
		}
	}

	public final boolean importMainKey(String mainKey) {
		Log.d("CAFSwipeController", "enter importMainKey ......");
		if (!this.connected) {
			this.listener.onWaitingForDevice();
			return false;
		} else if (this.busy) {
			this.listener.onError(1008);
			return false;
		} else if (mainKey != null && mainKey.length() != 0) {
			byte[] keyBytes = new byte[mainKey.length() / 2];
			byte[] decoded = ByteUtils.hexToBytes(mainKey);
			if (decoded == null) {
				this.listener.onError(2004);
				return false;
			} else {
				System.arraycopy(decoded, 0, keyBytes, 0, keyBytes.length);
				this.busy = true;
				BlueManager manager = this.blueManager;
				manager.nextSequence();
				byte[] data = ByteUtils.hexToBytes(BlueManager.buildTlv("01", ByteUtils.bytesToHex(keyBytes)) + BlueManager.buildTlv("02", String.format("%02d", Integer.valueOf(0)))
						+ BlueManager.buildTlv("03", ByteUtils.bytesToHex(ByteUtils.stringToBytes(ByteUtils.newBuilder("").append((char) 1).toString()))));
				manager.lastSent = protocol.DateUtils.buildFrame('\u001e', '\u0003', manager.sequence, data);
				byte[] response = manager.sendAndReceive(manager.lastSent, 0);
				Log.d("BlueManager", "sendMsg::****");
				ByteUtils.appendHexAndLog(response, new StringBuilder("receiveRes::"), "BlueManager");
				boolean success = BlueManager.isSuccessFrame(response, '\u001e', '\u0003');
				this.busy = false;
				return success;
			}
		} else {
			this.listener.onError(2004);
			return false;
		}
	}

	public final boolean importWorkingKey(String pinKey, String macKey) {
		Log.d("CAFSwipeController", "enter importWorkingKey ......");
		if (!this.connected) {
			this.listener.onWaitingForDevice();
			return false;
		} else if (this.busy) {
			this.listener.onError(1008);
			return false;
		} else {
			int pinKeyLength;
			byte[] pinKeyBytes;
			if (pinKey != null) {
				pinKeyLength = pinKey.length() / 2;
				pinKeyBytes = ByteUtils.hexToBytes(pinKey);
				if (pinKeyBytes == null) {
					this.listener.onError(2004);
					return false;
				}
			} else {
				pinKeyBytes = null;
				pinKeyLength = 0;
			}

			int macKeyLength;
			byte[] macKeyBytes;
			if (macKey != null) {
				macKeyLength = macKey.length() / 2;
				macKeyBytes = ByteUtils.hexToBytes(macKey);
				if (macKeyBytes == null) {
					this.listener.onError(2004);
					return false;
				}
			} else {
				macKeyBytes = null;
				macKeyLength = 0;
			}

			if (macKeyLength == 0 && pinKeyLength == 0) {
				this.listener.onError(2004);
				return false;
			} else {
				this.busy = true;
				BlueManager manager = this.blueManager;
				manager.nextSequence();
				byte[] data = ByteUtils.hexToBytes(BlueManager.buildTlv("01", ByteUtils.bytesToHex(pinKeyBytes)) + BlueManager.buildTlv("02", ByteUtils.bytesToHex(null)) + BlueManager.buildTlv("03", ByteUtils.bytesToHex(macKeyBytes))
						+ BlueManager.buildTlv("04", String.format("%02d", Integer.valueOf(0)))
						+ BlueManager.buildTlv("05", ByteUtils.bytesToHex(ByteUtils.stringToBytes(ByteUtils.newBuilder("").append((char) 1).toString()))));
				manager.lastSent = protocol.DateUtils.buildFrame('\u001e', '\u0004', manager.sequence, data);
				byte[] response = manager.sendAndReceive(manager.lastSent, 0);
				ByteUtils.appendHexAndLog(response, ByteUtils.newBuilder("receiveRes::"), "BlueManager");
				boolean success = BlueManager.isSuccessFrame(response, '\u001e', '\u0004');
				this.busy = false;
				return success;
			}
		}
	}

	public final String getEncTrack(String trackData, int encryptMode) {
		Log.d("CAFSwipeController", "enter getEncTrack ......");
		boolean isConnected = this.connected;
		String track = null;
		if (!isConnected) {
			this.listener.onWaitingForDevice();
			return null;
		} else if (this.busy) {
			this.listener.onError(1008);
			return null;
		} else if (trackData != null && trackData.length() != 0 && trackData.length() % 2 == 0) {
			this.busy = true;
			byte[] trackBytes = ByteUtils.hexToBytes(trackData);
			BlueManager manager = this.blueManager;
			Map resMap = ByteUtils.logAndNewMap("BlueManager", "getEncTrack...");
			String trackHex = ByteUtils.bytesToHex(trackBytes);
			manager.nextSequence();
			byte[] data = ByteUtils.hexToBytes(BlueManager.buildTlv("01", trackHex)
					+ BlueManager.buildTlv("02", ByteUtils.bytesToHex(ByteUtils.stringToBytes(ByteUtils.newBuilder("").append((char) encryptMode).toString()))));
			manager.lastSent = protocol.DateUtils.buildFrame('\u001e', '\u0002', manager.sequence, data);
			byte[] response = manager.sendAndReceive(manager.lastSent, 0);
			ByteUtils.appendHexAndLog(response, ByteUtils.newBuilder("receiveRes::"), "BlueManager");
			if (response != null) {
				if (response.length != 2 || response[0] != 48 || response[1] != 55) {
					if (response.length <= 5) {
						resMap.put("0000", "0001");
					} else if (response[4] == 48 && response[5] == 48) {
						resMap.put("0000", "0000");
						byte[] payload = new byte[response.length - 6];
						System.arraycopy(response, 6, payload, 0, response.length - 6);
						java.util.HashMap<String, String> tagMap = ByteUtils.parseTlv(ByteUtils.bytesToHex(payload));
						if (tagMap == null) {
							resMap.put("0000", "0001");
						} else {
							resMap.putAll(tagMap);
						}
					} else if (response[4] == 48 && response[5] == 55) {
						resMap.put("0000", "0002");
					} else {
						resMap.put("0000", "0001");
					}
				} else {
					resMap.put("0000", "0002");
				}
			} else {
				resMap.put("0000", "0001");
			}

			this.busy = false;
			Log.d("CAFSwipeController", ByteUtils.newBuilder("getEncTrackResMap:").append(resMap.toString()).toString());
			Log.d("CAFSwipeController", "dealMacTLV...");
			Object resCode = resMap.get("0000");
			if ("0001".equals(resCode)) {
				this.listener.onError(1001);
			} else if ("0002".equals(resCode)) {
				this.listener.onTimeout(9005);
			} else {
				track = (String) resMap.get("01");
			}

			return track;
		} else {
			this.listener.onError(1001);
			return null;
		}
	}

	public final void disconnectDevice() {
		Log.d("CAFSwipeController", "enter disconnectDevice ......");
		BlueManager localBlueManager = this.blueManager;
		Log.d("CAFSwipeController", "enter disconnectDevice mBlueManager is " + localBlueManager);
		if (localBlueManager != null) {
			Log.d("CAFSwipeController", "mBlueManager != null");
			localBlueManager.cancelTransaction();
			bluetooth.ConnectThread connection = localBlueManager.connection;
			connection.socket.closeConn();
			connection.connected = false;
		}
	}

	public final void getEMVTlvDataList(String tags) {
		Log.d("CAFSwipeController", "enter getEMVTlvDataList ...");
		if (!this.connected) {
			this.listener.onWaitingForDevice();
		} else if (this.busy) {
			this.listener.onError(1008);
			Log.d("CAFSwipeController", "ERROR 1008  The device is communicating ...");
		} else {
			this.busy = true;
			BlueManager manager = this.blueManager;
			Map resMap = ByteUtils.logAndNewMap("BlueManager", "getEMVTlvDataList...");
			manager.nextSequence();
			byte[] data = ByteUtils.hexToBytes(BlueManager.buildTlv("01", tags));
			manager.lastSent = protocol.DateUtils.buildFrame('\u001c', '\u0001', manager.sequence, data);
			StringBuilder sendLog = ByteUtils.newBuilder("sendMsg::");
			ByteUtils.appendHexAndLog(manager.lastSent, sendLog, "BlueManager");
			byte[] response = manager.sendAndReceive(manager.lastSent, 0);
			ByteUtils.appendHexAndLog(response, ByteUtils.newBuilder("receiveRes::"), "BlueManager");
			if (response != null) {
				if (response.length != 2 || response[0] != 48 || response[1] != 55) {
					if (response.length <= 5) {
						resMap.put("0000", "0001");
					} else if (response[4] == 48 && response[5] == 48) {
						resMap.put("0000", "0000");
						byte[] payload = new byte[response.length - 6];
						System.arraycopy(response, 6, payload, 0, response.length - 6);
						Map tlvMap = ByteUtils.parseTlv(ByteUtils.bytesToHex(payload));
						if (tlvMap != null && tlvMap.containsKey("01")) {
							resMap.putAll(tlvMap);
						} else {
							resMap = null;
						}
					} else if (response[4] == 48 && response[5] == 55) {
						resMap.put("0000", "0002");
					} else if (response[4] == 48 && response[5] == 57) {
						resMap.put("0000", "0005");
					} else {
						resMap.put("0000", "0001");
					}
				} else {
					resMap.put("0000", "0002");
				}
			} else {
				resMap.put("0000", "0001");
			}

			this.busy = false;
			if (resMap == null) {
				Log.d("CAFSwipeController", "getEMVTlvDataListResMap is null");
				this.listener.onError(1001);
			} else {
				Object resCode = resMap.get("0000");
				if ("0001".equals(resCode)) {
					this.listener.onError(1001);
				} else if ("0002".equals(resCode)) {
					this.listener.onTimeout(9020);
				} else if ("0005".equals(resCode)) {
					this.listener.onNeedInsertICCard();
				} else {
					String tlvList = (String) resMap.get("01");
					this.listener.onGetEMVTlvDataList(tlvList);
				}

			}
		}
	}

	public final void getDeviceInfo() {
		Log.d("CAFSwipeController", "enter getDeviceInfo ...202112201500");
		if (!this.connected) {
			this.listener.onWaitingForDevice();
		} else if (this.busy) {
			this.listener.onError(1008);
		} else {
			this.busy = true;
			BlueManager manager = this.blueManager;
			Map resMap = ByteUtils.logAndNewMap("BlueManager", "getDeviceInfo...");
			manager.nextSequence();
			String now = (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date());
			byte[] data = ByteUtils.hexToBytes(BlueManager.buildTlv("01", now));
			manager.lastSent = protocol.DateUtils.buildFrame('\u00f1', '\u0001', manager.sequence, data);
			StringBuilder sendLog = ByteUtils.newBuilder("sendMsg::");
			ByteUtils.appendHexAndLog(manager.lastSent, sendLog, "BlueManager");
			byte[] response = manager.sendAndReceive(manager.lastSent, 0);
			ByteUtils.appendHexAndLog(response, ByteUtils.newBuilder("receiveRes::"), "BlueManager");
			if (response != null) {
				if (response.length != 2 || response[0] != 48 || response[1] != 55) {
					if (response.length <= 5) {
						resMap.put("0000", "0001");
					} else if (response[4] == 48 && response[5] == 48) {
						resMap.put("0000", "0000");
						byte[] payload = new byte[response.length - 6];
						System.arraycopy(response, 6, payload, 0, response.length - 6);
						Map tlvMap = ByteUtils.parseTlv(ByteUtils.bytesToHex(payload));
						if (tlvMap != null && tlvMap.containsKey("01") && tlvMap.containsKey("06")) {
							String serialHex = ((String) tlvMap.get("01")).replace("FF", "");
							tlvMap.put("01", new String(ByteUtils.bytesToChars(ByteUtils.hexToBytes(serialHex))));
							String ksnHex = ((String) tlvMap.get("06")).replace("FF", "");
							tlvMap.put("06", new String(ByteUtils.bytesToChars(ByteUtils.hexToBytes(ksnHex))));
							resMap.putAll(tlvMap);
						} else {
							resMap = null;
						}
					} else if (response[4] == 48 && response[5] == 55) {
						resMap.put("0000", "0002");
					} else {
						resMap.put("0000", "0001");
					}
				} else {
					resMap.put("0000", "0002");
				}
			} else {
				resMap.put("0000", "0001");
			}

			this.busy = false;
			if (resMap == null) {
				Log.d("CAFSwipeController", "getDeviceInfo...resMap is null");
				this.listener.onError(3003);
			} else {
				Object resCode = resMap.get("0000");
				if ("0001".equals(resCode)) {
					this.listener.onError(1001);
				} else if ("0002".equals(resCode)) {
					this.listener.onTimeout(9001);
				} else {
					HashMap deviceInfo = new HashMap<>();
					deviceInfo.put("TERMINALSN", resMap.get("01"));
					deviceInfo.put("INIT", resMap.get("02"));
					deviceInfo.put("KSN", resMap.get("06"));
					deviceInfo.put("MPOS", resMap.get("08"));
					if (resMap.containsKey("09")) {
						deviceInfo.put("DEVRANDOM", resMap.get("09"));
					}

					String firmwareVersion = (String) resMap.get("0C");
					deviceInfo.put("FIRMWARE_VERSION", firmwareVersion);
					if (firmwareVersion != null && firmwareVersion.length() != 0) {
						firmwareVersion.substring(0, 4).equals("4146");
					}

					this.listener.onReturnDeviceInfo(deviceInfo);
				}

			}
		}
	}

	public final void getBatteryInfo() {
		Log.d("CAFSwipeController", "enter getBatteryInfo ...");
		if (!this.connected) {
			this.listener.onWaitingForDevice();
		} else if (this.busy) {
			this.listener.onError(1008);
		} else {
			this.busy = true;
			BlueManager manager = this.blueManager;
			Map resMap = ByteUtils.logAndNewMap("BlueManager", "getBatteryInfo...");
			manager.nextSequence();
			manager.lastSent = protocol.DateUtils.buildFrame('\u00f1', '\u0001', manager.sequence, null);
			StringBuilder sendLog = ByteUtils.newBuilder("sendMsg::");
			ByteUtils.appendHexAndLog(manager.lastSent, sendLog, "BlueManager");
			byte[] response = manager.sendAndReceive(manager.lastSent, 0);
			ByteUtils.appendHexAndLog(response, ByteUtils.newBuilder("receiveRes::"), "BlueManager");
			if (response != null) {
				if (response.length != 2 || response[0] != 48 || response[1] != 55) {
					if (response.length <= 5) {
						resMap.put("0000", "0001");
					} else if (response[4] == 48 && response[5] == 48) {
						resMap.put("0000", "0000");
						byte[] payload = new byte[response.length - 6];
						System.arraycopy(response, 6, payload, 0, response.length - 6);
						Map tlvMap = ByteUtils.parseTlv(ByteUtils.bytesToHex(payload));
						if (tlvMap != null && tlvMap.containsKey("04") && tlvMap.containsKey("05")) {
							resMap.put("04", String.valueOf(tlvMap.get("04")));
							resMap.put("05", String.valueOf(tlvMap.get("05")));
						} else {
							resMap = null;
						}
					} else if (response[4] == 48 && response[5] == 55) {
						resMap.put("0000", "0002");
					} else {
						resMap.put("0000", "0001");
					}
				} else {
					resMap.put("0000", "0002");
				}
			} else {
				resMap.put("0000", "0001");
			}

			this.busy = false;
			if (resMap == null) {
				Log.d("CAFSwipeController", "getBatteryInfo...resMap is null");
				this.listener.onError(4006);
			} else {
				Object resCode = resMap.get("0000");
				if ("0001".equals(resCode)) {
					this.listener.onError(1001);
				} else if ("0002".equals(resCode)) {
					this.listener.onTimeout(9001);
				} else {
					HashMap<String, Integer> batteryInfo = new HashMap<>();
					if (resMap.containsKey("04") && resMap.containsKey("05")) {
						batteryInfo.put("BATTERY_POWER", Integer.parseInt((String) resMap.get("04")));
						batteryInfo.put("BATTERY_CHARGE_STATUS", Integer.parseInt((String) resMap.get("05")));
						this.listener.onDeviceBatteryParam(batteryInfo);
					} else {
						this.listener.onError(4006);
					}

				}
			}
		}
	}

	public final void getEMVLogs() {
		Log.e("CAFSwipeController", "enter getEMVLogs ......");
		if (!this.connected) {
			this.listener.onWaitingForDevice();
		} else if (this.busy) {
			this.listener.onError(1008);
		} else {
			this.busy = true;
			BlueManager manager = this.blueManager;
			Map resMap = ByteUtils.logAndNewMap("BlueManager", "getDeviceLog...");
			manager.nextSequence();
			manager.lastSent = protocol.DateUtils.buildFrame('\u00d1', '\u0002', manager.sequence, null);
			Log.e("BlueManager", ByteUtils.newBuilder("sendMsg::").append(ByteUtils.bytesToHex(manager.lastSent)).toString());
			byte[] response = manager.sendAndReceive(manager.lastSent, 0);
			Log.e("BlueManager", ByteUtils.newBuilder("receiveRes::").append(ByteUtils.bytesToHex(response)).toString());
			if (response != null) {
				if (response.length != 2 || response[0] != 48 || response[1] != 55) {
					if (response.length <= 5) {
						resMap.put("0000", "0001");
					} else if (response[4] == 48 && response[5] == 48) {
						resMap.put("0000", "0000");
						String logData = "";
						if (response.length > 6) {
							byte[] payload = new byte[response.length - 6];
							System.arraycopy(response, 6, payload, 0, response.length - 6);
							logData = ByteUtils.bytesToHex(payload);
						}

						resMap.put("LOG_DATA", logData);
					} else if (response[4] == 48 && response[5] == 55) {
						resMap.put("0000", "0002");
					} else {
						resMap.put("0000", "0001");
						resMap.put("0000", "0001");
					}
				} else {
					resMap.put("0000", "0002");
				}
			} else {
				resMap.put("0000", "0001");
			}

			this.busy = false;
			Object resCode = resMap.get("0000");
			if ("0001".equals(resCode)) {
				this.listener.onError(1001);
				Log.e("CAFSwipeController", "AFErrorCode.AF_ERROR_CODE_FAILED");
			} else if ("0002".equals(resCode)) {
				this.listener.onTimeout(9013);
			} else {
				String logData = (String) resMap.get("LOG_DATA");
				Log.e("CAFSwipeController", "deviceLogMap:\n" + logData);
				// split the hex log into sent and received parts
				String[] entries = logData.split("533A");
				ArrayList<String> logs = new ArrayList<>();
				logs.clear();

				for (int entryIndex = 1; entryIndex < entries.length; ++entryIndex) {
					String entry = entries[entryIndex];
					if (entry.length() > 0) {
						String[] parts = entry.split("523A");

						for (int partIndex = 0; partIndex < parts.length; ++partIndex) {
							if (partIndex != 0) {
								if (partIndex == 1) {
									logs.add(ByteUtils.newBuilder("R:").append(parts[partIndex]).toString());
								}
							} else {
								logs.add(ByteUtils.newBuilder("S:").append(parts[partIndex]).toString());
							}
						}
					}
				}

				this.listener.onReturnDeviceLog(logs);
			}
		}
	}

	public final void sendHexData(int type, String hexData) {
		if (hexData.length() != 0 && !hexData.matches("^[A-Fa-f0-9]+$")) {
			this.listener.onError(2004);
		} else {
			(new Thread(new DealPbocTwoTask(this, type, hexData))).start();
		}
	}
}
