/*
 * Migrates the location table when the database reaches schema version 2 by adding a speed column,
 * which existing rows get as -1.
 */
package com.belteria.wujian;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

public class LocationDbUpgrader implements DbUtils.DbUpgradeListener {

	@Override
	public void onUpgrade(DbUtils dbUtils, int oldVersion, int newVersion) {
		switch (newVersion) {
		case 2:
			try {
				dbUtils.execNonQuery("ALTER TABLE location ADD COLUMN speed INTEGER DEFAULT -1;");
			} catch (DbException e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
