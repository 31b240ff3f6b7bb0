/*
 * Empty Serializable base that the model classes here extend.
 */
package com.drarotra.passenger.mode;

import java.io.Serializable;

/**
 * data entity 
 * 
 */
public class Mode implements Serializable {

	private static final long serialVersionUID = 7994732278578701960L;
}
