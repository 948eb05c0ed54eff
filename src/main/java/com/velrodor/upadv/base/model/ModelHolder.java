/*
 * Empty base class for models; it declares no fields or methods.
 */
package com.velrodor.upadv.base.model;

public class ModelHolder {
}
