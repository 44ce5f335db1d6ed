/*
 * A single shared object for the whole process that holds the current video, chapter and section
 * numbers, along with a playback position, the current video and a play flag. Screens read and
 * write it through getInstance and plain getters and setters, with no checks on the values. Until
 * a setter is called, the video number is 1, the other counters are 0 and play is false.
 */
package com.obtalin.elenadurmiendo;

public class recogedor {
	private static recogedor INSTANCE = null;

	private int num_video = 1;
	private int num_capitulo = 0;
	private int seccion = 0;

	public int videoActual;
	public int posicion;
		public boolean play=false;
	private recogedor() {
	}

	/**
	 * Being synchronized and checking for null again, this keeps two threads that both saw a null
	 * INSTANCE in getInstance from building two objects.
	 */
	private static synchronized void createInstance() {
		if (INSTANCE == null) {
			INSTANCE = new recogedor();
		}
	}

	/**
	 * The unsynchronized first check skips locking once the instance exists; the object is created
	 * lazily on first use.
	 */
	public static recogedor getInstance() {
		if (INSTANCE == null) {
			createInstance();
		}
		return INSTANCE;
	}

	public int getVideo() {
		return num_video;
	}

	public void setVideo(int num_video) {
		this.num_video = num_video;
	}

	public int getCapitulo() {
		return num_capitulo;
	}

	public void setCapitulo(int num_capitulo) {
		this.num_capitulo = num_capitulo;
	}

	public int getSeccion() {
		return seccion;
	}

	public void setSeccion(int seccion) {
		this.seccion = seccion;
	}

	public void setPosicion(int num) {
		posicion = num;
	}

	public int getPosicion() {
		return posicion;
	}

	public void setVideoActual(int num) {
		videoActual = num;
	}

	public int getVideoActual() {
		return videoActual;
	}
	//FIN CLASE
	}
