/*
 * Groups three lists: checkLists and roomLists of FittingRightModel, and dressiongRooms of
 * FittingClothesModel. The lists are stored and returned by reference, so changes made through a
 * getter's result show up in this object.
 */
package com.seltevio.catalog.model;

import java.util.List;

public class FittingRoomInfo {

	private List<FittingRightModel> checkLists;

	private List<FittingRightModel> roomLists;

	private List<FittingClothesModel> dressiongRooms;

	public List<FittingRightModel> getCheckLists() {
		return checkLists;
	}

	public void setCheckLists(List<FittingRightModel> checkLists) {
		this.checkLists = checkLists;
	}

	public List<FittingRightModel> getRoomLists() {
		return roomLists;
	}

	public void setRoomLists(List<FittingRightModel> roomLists) {
		this.roomLists = roomLists;
	}

	public List<FittingClothesModel> getDressiongRooms() {
		return dressiongRooms;
	}

	public void setDressiongRooms(List<FittingClothesModel> dressiongRooms) {
		this.dressiongRooms = dressiongRooms;
	}
	
	
}
