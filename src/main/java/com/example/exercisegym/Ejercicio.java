package com.example.exercisegym;

/**
 * One exercise of a routine. A time above 0 makes it a timed exercise; otherwise it is done rep times.
 */
public class Ejercicio {
    private String nombre;
    private int img;
    private int rep;
    private int time;

    public Ejercicio(String nombre, int img, int rep, int time) {
        this.nombre = nombre;
        this.img = img;
        this.rep = rep;
        this.time = time;
    }

    public String getNombre() {
        return nombre;
    }

    public int getImg() {
        return img;
    }

    public int getRep() {
        return rep;
    }

    public int getTime() {
        return time;
    }
}
