/*
 * Holds one quiz entry: the name shown on an answer button, the drawable resource id of its
 * picture and its index in the source array. getLogo turns that resource id into a Drawable
 * through the given context.
 */
package com.welvevan.nautica;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class Logo
{
    public String name;
    public int    id_logo;
    public int    id;

    public Logo    (String name_, int id_logo_, int id_ )
    {
        this.name    = name_;
        this.id_logo = id_logo_;
        this.id      = id_;
    }

    public Drawable getLogo ( Context context )
    {

        return context.getResources().getDrawable(id_logo);
    }
}
