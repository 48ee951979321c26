/*
 * Builds row data for a grid or list. The constructor fixes an ordered list of view ids, and each
 * addMenuObject call adds one row map keyed "menu", "menu1", "menu2" and so on. The key array and
 * view-id array line up index by index, the shape SimpleAdapter takes for its from and to
 * arguments.
 */
package com.lornelix.gx.propertypay.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridViewManager {

    private List<Map<String,Object>> mapList;
    private List<Integer> viewIdList;

    public GridViewManager(int baseViewId,int ... viewIds) {
        viewIdList = new ArrayList<>(10);
        mapList = new ArrayList<>();
        viewIdList.add(baseViewId);
        for(int eachViewId : viewIds){
            viewIdList.add(eachViewId);
        }
    }

    /**
     * Rows whose value count is not one less than the id count are dropped silently; with three
     * ids, addMenuObject(k, a, b) adds {menu=k, menu1=a, menu2=b}, while addMenuObject(k, a) adds
     * nothing.
     */
    public void addMenuObject(Object keyObject,Object ... datas){
        if(datas.length == viewIdList.size()-1){
            Map<String,Object> eachMap = new HashMap<>(10);
            eachMap.put("menu",keyObject);
            for(int i=1;i<viewIdList.size();i++){
                eachMap.put("menu"+i,datas[i-1]);
            }
            mapList.add(eachMap);
        }
    }

    public String[] getKeyArray(){
        String[] keyArray = new String[viewIdList.size()];

        keyArray[0] = "menu";
        for(int i=1;i<viewIdList.size();i++){
            keyArray[i] = "menu"+i;
        }

        return keyArray;
    }
    public List<Integer> getViewIdList(){
        return viewIdList;
    }
    public int[] getViewIdArray(){
        int[] viewIdArray = new int[viewIdList.size()];

        for(int i=0;i<viewIdList.size();i++){
            viewIdArray[i] = viewIdList.get(i);
        }

        return viewIdArray;
    }

    public List<Map<String,Object>> getMapList(){
        return mapList;
    }

    /**
     * Returns "" when the row's key object is null; an out-of-range position throws from
     * ArrayList.get.
     */
    public String getMapsKey(int position) {
        Object menuObject = mapList.get(position).get("menu");
        if(menuObject != null){
            return menuObject.toString();
        }
        return "";
    }
}
