/*
 * Plain stand-in for the installer wizard framework: the service that keeps the product beans'
 * properties, held in memory.
 */
package com.installshield.product.service.product;

import com.installshield.wizard.service.ServiceException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps property values by product, bean and property name.
 */
public class ProductService
{
    private final Map<List<String>, Object> properties = new HashMap<>();

    /**
     * Keeps a value for a property of a product bean.
     *
     * @param productUrl the product, such as /product.xml.
     * @param beanId the bean in that product.
     * @param property the property of that bean.
     * @param value the value to keep.
     * @throws ServiceException never here; declared because the wizard's callers catch it.
     */
    public void setProductBeanProperty(String productUrl, String beanId, String property, Object value)
            throws ServiceException
    {
        properties.put(List.of(productUrl, beanId, property), value);
    }

    /**
     * @param productUrl the product, such as /product.xml.
     * @param beanId the bean in that product.
     * @param property the property of that bean.
     * @return the value kept for that property, or null where none was set.
     */
    public Object getProductBeanProperty(String productUrl, String beanId, String property)
    {
        return properties.get(List.of(productUrl, beanId, property));
    }
}
