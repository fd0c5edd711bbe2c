package com.ralvario.finosdk.models.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * The Fino SDK's copy of the partner's bank masters; master 48 is the IFSC bank master.
 */
public class BankMasterDb extends SQLiteOpenHelper {

	private static BankMasterDb instance;

	private BankMasterDb(Context context) {
		super(context.getApplicationContext(), "FinoBankMaster.db", null, 1);
	}

	public static synchronized BankMasterDb getInstance(Context context) {
		if (instance == null) {
			instance = new BankMasterDb(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IfscMaster (MasterId INTEGER, IFSC TEXT, ImpsStatus INTEGER, DefaultIFSCStatus INTEGER, "
				+ "BankName TEXT, IsActive INTEGER, VerifyStatus INTEGER, DefaultIIFSCCode TEXT, AEPSStatus INTEGER, "
				+ "NBIN INTEGER, NBINStatus INTEGER, IMPSNBIN INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void clearTable(int masterId) {
		getWritableDatabase().delete("IfscMaster", "MasterId = ?", new String[] {String.valueOf(masterId)});
	}

	public void insertEntries(int masterId, List<IfscBankEntry> entries) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			for (IfscBankEntry entry : entries) {
				ContentValues row = new ContentValues();
				row.put("MasterId", masterId);
				row.put("IFSC", entry.ifsc);
				row.put("ImpsStatus", entry.impsStatus);
				row.put("DefaultIFSCStatus", entry.defaultIfscStatus);
				row.put("BankName", entry.bankName);
				row.put("IsActive", entry.isActive);
				row.put("VerifyStatus", entry.verifyStatus);
				row.put("DefaultIIFSCCode", entry.defaultIfscCode);
				row.put("AEPSStatus", entry.aepsStatus);
				row.put("NBIN", entry.nbin);
				row.put("NBINStatus", entry.nbinStatus);
				row.put("IMPSNBIN", entry.impsNbin);
				db.insert("IfscMaster", null, row);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
