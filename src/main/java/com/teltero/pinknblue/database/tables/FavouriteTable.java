/*
 * ActiveAndroid model storing a favourite's id and type, both strings, in FavouriteTable.
 * getFavId/setFavId and getType/setType read and write the favouriteId and favouriteType columns
 * under shorter names.
 */
package com.teltero.pinknblue.database.tables;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "FavouriteTable" )
public class FavouriteTable extends Model {

    @Column(name = "FavouriteId")
    public String favouriteId;
    
    @Column(name = "FavouriteType")
    public String favouriteType;
    
    public FavouriteTable() {
    }
    
    public FavouriteTable(String favouriteId, String favouriteType) {
    	this.favouriteId = favouriteId;
    	this.favouriteType = favouriteType;
	}
    
    public String getFavId() {
		return favouriteId;
	}

	public void setFavId(String favouriteId) {
		this.favouriteId = favouriteId;
	}

	public String getType() {
		return favouriteType;
	}

	public void setType(String favouriteType) {
		this.favouriteType = favouriteType;
	}

}
