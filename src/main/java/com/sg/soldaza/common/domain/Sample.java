/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.sg.soldaza.common.domain;

public class Sample {
}
