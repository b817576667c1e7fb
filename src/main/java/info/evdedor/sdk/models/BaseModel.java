/*
 * Makes every model Serializable through inheritance, with a fixed serialVersionUID.
 */
package info.evdedor.sdk.models;

import java.io.Serializable;

/**
 * 所有模型的基类
 */
public class BaseModel implements Serializable {

	private static final long serialVersionUID = 1L;
}
