package com.belteria.wujian.bean;

/**
 * Base of every answer model of the HTTP API.
 */
public abstract class Model {
}
