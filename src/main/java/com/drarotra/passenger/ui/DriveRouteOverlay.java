/*
 * Draws one driving route from a route-search result onto an AMap map, using the marker and
 * polyline helpers inherited from RouteOverlay. Each of the three draw methods starts a fresh
 * PolylineOptions with its own colour and visibility. It then walks the path's steps in order,
 * adding a marker at each step's first point and appending that step's full polyline. Finally it
 * adds the end marker, plus a start marker in one variant, and hands the line to the inherited
 * addPolyLine. The first point of every step is also collected in points, which zoomToFit later
 * uses to frame the camera.
 */
package com.drarotra.passenger.ui;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.drarotra.passenger.R;
import com.drarotra.passenger.utils.LatLngConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车线路规划 DriveRouteOverlay
 *
 */
public class DriveRouteOverlay extends RouteOverlay {
    private DrivePath drivePath;
    /**
     * Not cleared between draw calls, so drawing the same overlay twice appends the step points
     * again; zoomToFit then fits the whole accumulated list.
     */
    private List<LatLng> points=new ArrayList<LatLng>();
    private PolylineOptions polylineOptions;
    private BitmapDescriptor markerIcon = null;
    /**
     * 通过此构造函数创建驾车路线图层。
     * @param context 当前activity。
     * @param amap 地图对象。
     * @param drivePath 导航方案。
     * @param start 起点。
     * @param end 终点。
     */
    public DriveRouteOverlay(Context context, AMap amap, DrivePath drivePath,
                             LatLonPoint start, LatLonPoint end) {
        super(context);
        this.aMap=amap;
        this.drivePath=drivePath;
        // Start and end are converted once here, and the marker methods read these inherited
        // fields.
        this.startPoint=LatLngConverter.toLatLng(start);
        this.endPoint=LatLngConverter.toLatLng(end);
    }

    /**
     * 添加驾车路线添加到地图上显示。
     */
    public void drawRoute(){
        // The line is built with visible(false), so the route line added by this method is not
        // shown; only the step and end markers are.
        createHiddenPolyline();
        try {
            List<DriveStep> drivePaths=drivePath.getSteps();
            for (int i = 0; i < drivePaths.size(); i++) {
                DriveStep drivestep=drivePaths.get(i);
                // get(0) throws on a step whose polyline is empty. The catch below then ends the
                // loop, keeping the markers already added but skipping the end marker and the
                // line.
                LatLng latLng = LatLngConverter.toLatLng(drivestep.getPolyline().get(0));
                points.add(latLng);
                addStepMarker(drivestep, latLng);
                appendPolyline(drivestep);
            }
            addEndMarker();
            addPolylineToMap();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
    /**
     * 添加驾车路线添加到地图上显示。
     */
    public void drawAltRoute(){
        // Same walk as drawRoute, but the line is visible and in the alternate colour, and the end
        // marker comes from addEndMarkerAlt.
        createAltPolyline();
        try {
            List<DriveStep> drivePaths=drivePath.getSteps();
            for (int i = 0; i < drivePaths.size(); i++) {
                DriveStep drivestep=drivePaths.get(i);
                LatLng latLng = LatLngConverter.toLatLng(drivestep.getPolyline().get(0));
                points.add(latLng);
                addStepMarker(drivestep, latLng);
                appendPolyline(drivestep);
            }
            addEndMarkerAlt();
            addPolylineToMap();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * The only variant that adds a start marker; its line is visible and in the primary colour.
     */
    public void drawRouteWithStartMarker(){
        createPolyline();
        try {
            List<DriveStep> drivePaths=drivePath.getSteps();
            for (int i = 0; i < drivePaths.size(); i++) {
                DriveStep drivestep=drivePaths.get(i);
                LatLng latLng = LatLngConverter.toLatLng(drivestep.getPolyline().get(0));
                points.add(latLng);
                addStepMarker(drivestep, latLng);
                appendPolyline(drivestep);
            }
            addStartMarker();
            addEndMarkerStyled();
            addPolylineToMap();
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    protected  BitmapDescriptor createEndIcon(){
        return BitmapDescriptorFactory
                .fromResource(R.drawable.home_end);
    }
    protected  BitmapDescriptor createStartIcon(){
        return BitmapDescriptorFactory
                .fromResource(R.drawable.home_start);
    }
    protected  BitmapDescriptor createEndIconAlt(){
        return BitmapDescriptorFactory
                .fromResource(R.drawable.home_end);
    }

    private void appendPolyline(DriveStep drivestep){
        polylineOptions.addAll(LatLngConverter.toLatLngList(drivestep.getPolyline()));
    }
    private void addStepMarker(DriveStep drivestep, LatLng latLng){
        // Visibility follows the inherited nodeIconVisible. The title puts the step's action and
        // road on two lines, and the instruction goes in the snippet.
        addStationMarker(new MarkerOptions()
                .position(latLng)
                .title("方向:" +drivestep.getAction()+ "\n道路:"+drivestep.getRoad())
                .snippet(drivestep.getInstruction()).visible(nodeIconVisible)
                .anchor(0.3f, 0.3f).icon(markerIcon));
    }
    private LatLngBounds buildBounds(List<LatLng> list){
        LatLngBounds.Builder builder= LatLngBounds.builder();
        for (int i = 0; i < list.size(); i++) {
            LatLng latLng=list.get(i);
            builder.include(latLng);
        }
        return builder.build();
    }
    public int getPrimaryColor() {
        // Parsed on every call; a subclass can override either getter to recolour its lines.
        return Color.parseColor("#38ADFF");
    }
    public int getAltColor() {
        return Color.parseColor("#ffa95f");
    }
    private void createHiddenPolyline() {
        polylineOptions = null;
        polylineOptions=new PolylineOptions();
        polylineOptions.setDottedLine(false);
        polylineOptions.geodesic(false);
        polylineOptions.visible(false);
        polylineOptions.useGradient(false);
        polylineOptions.color(getPrimaryColor()).width(getRouteWidth());
    }
    private void createAltPolyline() {
        polylineOptions = null;
        polylineOptions=new PolylineOptions();
        polylineOptions.setDottedLine(false);
        polylineOptions.geodesic(false);
        polylineOptions.visible(true);
        polylineOptions.useGradient(false);
        polylineOptions.color(getAltColor()).width(getRouteWidth());
    }

    private void createPolyline() {
        polylineOptions = null;
        polylineOptions=new PolylineOptions();
        polylineOptions.setDottedLine(false);
        polylineOptions.geodesic(false);
        polylineOptions.visible(true);
        polylineOptions.useGradient(false);
        polylineOptions.color(getPrimaryColor()).width(getRouteWidth());
    }
    private void addPolylineToMap() {
        addPolyLine(polylineOptions);
    }
    protected void addEndMarker() {
        endMarker = aMap.addMarker(new MarkerOptions().position(endPoint)
                .icon(createEndIcon()).title("终点"));
    }
    protected void addEndMarkerAlt() {
        // Places the end marker with the start-point icon from createStartIcon, under the same end
        // title.
        endMarker = aMap.addMarker(new MarkerOptions().position(endPoint)
                .icon(createStartIcon()).title("终点"));
    }
    protected void addStartMarker() {
        // The start marker has the title "起点".
        startMarker = aMap.addMarker(new MarkerOptions().position(startPoint)
                .icon(createStartIcon()).title("起点"));
    }
    protected void addEndMarkerStyled() {
        endMarker = aMap.addMarker(new MarkerOptions().position(endPoint)
                .icon(createEndIconAlt()).title("终点"));
    }
    /**
     * 对marker标注在地图上进行缩放
     */
    public void zoomToFit(){
        // Returns without moving the camera when no points have been collected or there is no map.
        if(points==null){
            return;
        }
        if (points.size() <= 0) {
            return;
        }
        if(aMap==null){
            return;
        }
        // The frame is computed from the first point of each step only, so the last step's
        // polyline and endPoint are not included; for example, a three-step path contributes three
        // points.
        LatLngBounds bounds=buildBounds(points);
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds,100,100,100,650));
    }
}
