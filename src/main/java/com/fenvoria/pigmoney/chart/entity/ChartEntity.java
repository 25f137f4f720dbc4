package com.fenvoria.pigmoney.chart.entity;

/**
 * One bar of BarChart: the label under it and its value.
 */
public class ChartEntity {
    private String xLabel;
    private Float yValue;

    public ChartEntity(String xLabel, Float yValue) {
        this.xLabel = xLabel;
        this.yValue = yValue;
    }

    public String getxLabel() {
        return xLabel;
    }

    public Float getyValue() {
        return yValue;
    }
}
