/*
 * Adds the route "/csj/init", mapped to CSJInit, to the map passed to onInitAD, replacing any
 * class already stored under that path.
 */
package com.xm.cmycontrol.routers;

import com.xm.cmycontrol.connector.IRouteLoad;
import com.xm.cmycontrol.connector.InitAD;
import com.xm.newcmysdk.init.CSJInit;

import java.util.HashMap;

/**
 * 穿山甲初始化设置
 */
public class CSJADRouters implements IRouteLoad{
    @Override
    public void onInitAD(HashMap<String, Class<? extends InitAD>> pathADS) {
        pathADS.put("/csj/init",CSJInit.class);
    }
}
