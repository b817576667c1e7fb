package info.evdedor.jimaoinfo.adapters;
