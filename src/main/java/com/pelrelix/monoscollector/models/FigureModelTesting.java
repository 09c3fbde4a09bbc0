package com.pelrelix.monoscollector.models;

/**
 * Placeholder element type of the test lists in FragmentSearch and FragmentGridFigures; nothing is
 * read from it.
 */
public class FigureModelTesting {
}
