package com.velrodor.upadv.base.store;

public class StoreHolder {
}
