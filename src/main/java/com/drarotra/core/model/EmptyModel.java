/*
 * Declares no members, so an instance carries no data.
 */
package com.drarotra.core.model;

public class EmptyModel {
}
