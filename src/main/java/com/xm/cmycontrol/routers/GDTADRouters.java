/*
 * Adds the route "/gdt/init", mapped to GDTInit, to the shared map given to onInitAD, replacing
 * any earlier class for that path.
 */
package com.xm.cmycontrol.routers;

import com.xm.cmycontrol.connector.IRouteLoad;
import com.xm.cmycontrol.connector.InitAD;
import com.xm.newcmysdk.init.GDTInit;

import java.util.HashMap;

public class GDTADRouters implements IRouteLoad {
    @Override
    public void onInitAD(HashMap<String, Class<? extends InitAD>> pathADS) {
        pathADS.put("/gdt/init", GDTInit.class);
    }
}
