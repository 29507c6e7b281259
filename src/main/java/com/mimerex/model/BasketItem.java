package com.mimerex.model;

import com.mimerex.storage.SmallTableRecord;

import org.json.JSONObject;

/**
 * One basket row: a smalTables record whose data is the product JSON with its "count".
 */
public class BasketItem extends SmallTableRecord {

    public JSONObject data;

    public BasketItem(SmallTableRecord record) {
        id = record.id;
        tableName = record.tableName;
        fieldsValues = record.fieldsValues;
        fields = record.fields;
        data = record.fields;
    }
}
