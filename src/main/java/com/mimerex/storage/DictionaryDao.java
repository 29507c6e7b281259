/*
 * Translates words and phrases through the dictionary table. A phrase with no row of its own is
 * built from its parts, split first on slashes and otherwise on spaces, and each part is looked up
 * recursively. translate then picks one of three language columns and drops a leading slash.
 */
package com.mimerex.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.welrivo.utils.db.DbRecord;
import com.welrivo.utils.db.RecordTable;
import com.welrivo.utils.string.PersianTextUtils;

public final class DictionaryDao extends RecordTable {
	private static DictionaryDao _instance = null;
	private DictionaryDao(Context context) {
		super("dictionary","id",new DictionaryEntry(),context);
	}
	
	public static DictionaryDao getInstance(Context context){
		if(_instance == null){
			_instance = new DictionaryDao(context);
		}
		return _instance;
	}
	
	@Override
	protected final int fillValues(ContentValues values, Object entry) {
		DictionaryEntry d = (DictionaryEntry)entry;
		values.put("key", d.key);
		values.put("lang0", d.lang0);
		values.put("lang1", d.lang1);
		values.put("lang2", d.lang2);
		return d.id;
	}

	// Looks the key up directly; if missing, translates it word by word, split on "/" or else on spaces
	private DbRecord lookupPhrase(String key){
		DictionaryEntry test = new DictionaryEntry();
		Cursor cursor = query("id,key,lang0,lang1,lang2","key='"+key.replace("'","''")+"'","");
		DictionaryEntry dic = (DictionaryEntry)test.copy();
		if(cursor.moveToNext()==true){
			dic.readCursor(cursor);
			cursor.close();
			close();
		}else{
			cursor.close();
			close();
			dic = null;
		}
		// On a miss that splits into more than one token, a fresh entry starts with an empty key
		// and lang0, and each found part is appended with its separator. Parts with no row or an
		// empty lang0 are skipped.
		if(dic == null){
			String[] all_words = PersianTextUtils.splitTokens(key, "/");
			if(all_words.length>1){
				dic = new DictionaryEntry();
				for(String word : all_words) {
					if(word.length()<=0)continue;
					DbRecord e = lookupPhrase(word);
					if(e!=null){
						DictionaryEntry dictionaryEntry = (DictionaryEntry)e;
						if(dictionaryEntry.lang0!=null && dictionaryEntry.lang0.length()>0){
							if(dictionaryEntry.lang0 != null)
								dic.lang0 = dic.lang0+"/"+dictionaryEntry.lang0;
							else
								dic.lang0 = dic.lang0+"/"+word;
							// Example: for red/blue with red stored as rot and blue as blau, lang0
							// becomes /rot/blau and key becomes /red/blue.
							dic.key = dic.key+"/"+word; 
						}
					}
				}
			} else {
				all_words = PersianTextUtils.splitTokens(key, " ");
				if(all_words.length>1){
					dic = new DictionaryEntry();
					for(String word : all_words) {
						if(word.length()<=0)continue;
						DbRecord e = lookupPhrase(word);
						if(e!=null){
							DictionaryEntry dictionaryEntry = (DictionaryEntry)e;
							if(dictionaryEntry.lang0!=null && dictionaryEntry.lang0.length()>0){
								if(dictionaryEntry.lang0 != null)
									dic.lang0 = dic.lang0+" "+dictionaryEntry.lang0;
								else
									dic.lang0 = dic.lang0+" "+word;
								dic.key = dic.key+" "+word; 
							}
						}
					}					
				}
			}
		}
		// This is null only when the whole key has no row and splits into at most one token.
		return dic;
	}
	
	public final String translate(String key,int lang){
		// Lookup uses the trimmed, lower-cased key, but each fallback returns the key exactly as
		// it was passed in.
		DictionaryEntry dic = (DictionaryEntry)lookupPhrase(key.trim().toLowerCase());
		if(dic==null || dic.lang0==null)
			return key;
		if(dic.lang0.length()<=0)
			return key;
		String ret = null;
		// A lang of 0 or below reads lang0, 1 reads lang1 and anything higher reads lang2. For
		// /rot/blau the leading slash is dropped, giving rot/blau.
		if(lang<=0){
			if(dic.lang0.startsWith("/") == false){
				ret = dic.lang0;
			} else{
				ret = dic.lang0.substring(1);
			}
		}else if(lang==1){
			if(dic.lang1.startsWith("/") == false){
				ret = dic.lang1;
			} else{
				ret = dic.lang1.substring(1);
			}
		}else{
			if(dic.lang2.startsWith("/") == false){
				ret = dic.lang2;
			} else{
				ret = dic.lang2.substring(1);
			}
		}
		return ret;
	}
}
