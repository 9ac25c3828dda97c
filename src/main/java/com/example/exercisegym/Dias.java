/*
 * Holds a day's number, percentage, week and time. Only the number and percentage can be read, and
 * only the percentage can change after construction.
 */
package com.example.exercisegym;

/**
 * One cell of the 30-day plan. Day 0 is a rest day.
 */
public class Dias {
    private int dia;
    private int porcentaje;
    private int semana;
    private int time;

    public Dias(int dia, int porcentaje, int semana, int time) {
        this.dia = dia;
        this.porcentaje = porcentaje;
        this.semana = semana;
        this.time = time;
    }

    public int getDia() {
        return dia;
    }

    public int getPorcentaje() {
        return porcentaje;
    }

    public void setPorcentaje(int porcentaje) {
        this.porcentaje = porcentaje;
    }
}
